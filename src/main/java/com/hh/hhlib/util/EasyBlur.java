package com.hh.hhlib.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap: EasyBlur.with(context).bitmap(b).radius(r).scale(s).policy(p).blur(). The
 * bitmap is first shrunk by scale (1 keeps its size), then each pixel becomes the mean of the
 * pixels within radius of it, across and then down. The given bitmap is left unchanged.
 */
public class EasyBlur {

    public enum BlurPolicy {
        FAST_BLUR
    }

    private Bitmap mBitmap;
    private int mRadius;
    private int mScale = 1;
    private BlurPolicy mPolicy = BlurPolicy.FAST_BLUR;

    /**
     * FAST_BLUR runs in plain Java, so the context is not kept.
     */
    public static EasyBlur with(Context context) {
        return new EasyBlur();
    }

    public EasyBlur bitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public EasyBlur radius(int radius) {
        mRadius = radius;
        return this;
    }

    public EasyBlur scale(int scale) {
        mScale = scale;
        return this;
    }

    public EasyBlur policy(BlurPolicy policy) {
        mPolicy = policy;
        return this;
    }

    public Bitmap blur() {
        int scale = Math.max(1, mScale);
        int w = Math.max(1, mBitmap.getWidth() / scale);
        int h = Math.max(1, mBitmap.getHeight() / scale);
        Bitmap out = Bitmap.createScaledBitmap(mBitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        meanPass(pixels, w, h, mRadius, 1, w);
        meanPass(pixels, h, w, mRadius, w, 1);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Replaces each pixel by the channel-wise mean of its neighbours within radius along its line.
     * There are count lines of length len; step moves along a line, next moves to the next line.
     */
    private static void meanPass(int[] pixels, int len, int count, int radius, int step, int next) {
        int[] line = new int[len];
        for (int l = 0; l < count; l++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int j = Math.max(0, i - radius); j <= Math.min(len - 1, i + radius); j++, n++) {
                    int c = pixels[l * next + j * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                line[i] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
            for (int i = 0; i < len; i++) {
                pixels[l * next + i * step] = line[i];
            }
        }
    }
}
