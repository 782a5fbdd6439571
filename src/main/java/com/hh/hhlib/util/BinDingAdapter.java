/*
 * Maps data-binding layout attributes onto static methods that configure views. It loads HTML into
 * WebViews, loads images with Glide (with a default, custom, circular, rounded or blurred look),
 * wires click listeners through RxView with optional one-second throttling, and passes adapters,
 * data, callbacks and lifecycles to BannerViewPager. It also adds RecyclerView item decorations.
 * Data binding calls these methods whenever the bound values change, so each call must leave the
 * view in a valid state on its own.
 */
package com.hh.hhlib.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hh.hhlib.R;
import com.hh.hhlib.util.bindingadapter.LineManagers;
import com.hh.hhlib.util.view.bannerview.BannerViewPager;
import com.hh.hhlib.util.view.bannerview.BaseBannerAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

public class BinDingAdapter {


    @BindingAdapter("textUrl")
    public static void textUrl(WebView webView, String url) {
        // The bound string is loaded as HTML content with an empty base URL; it is not fetched as
        // an address.
        webView.loadDataWithBaseURL("", url, "text/html", "UTF-8", "");
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
    }

    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView imageView, String url) {
        // The same mipmap image is shown while loading and when loading fails, so an empty or null
        // url still leaves a visible default.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.mipmap.ic_default_image2)
                .error(R.mipmap.ic_default_image2)
                .into(imageView);
    }

    @BindingAdapter("imageUrlCircle")
    public static void loadImageCircle(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .circleCrop()
                .into(imageView);
    }

    @BindingAdapter("imageUrlCircle5")
    public static void loadImageCircle5(ImageView imageView, String url) {
        // bitmapTransform applies only the 20-pixel corner rounding, replacing Glide's default
        // transformations for this request.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    @BindingAdapter("imageUrlVague")
    public static void loadImageVague(ImageView imageView, String url) {
        // asBitmap makes the target receive a decoded Bitmap that can be blurred by hand; the
        // no-argument SimpleTarget asks Glide for the image at its original size.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        try {
                            // Any blur failure is logged and the ImageView keeps whatever it
                            // showed before; nothing is set on error.
                            Bitmap blurBitmap = EasyBlur.with(imageView.getContext())
                                    .bitmap(bitmap)
                                    .radius(10)
                                    .scale(9)
                                    .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                                    .blur();
                            imageView.setImageBitmap(blurBitmap);
                        } catch (Exception e) {
                            Mylog.INSTANCE.e("HHlog", e);
                        }
                    }
                });
    }


    /**
     * Overload for drawable resource IDs; data binding chooses it when the bound value is an int.
     * Decoding and blurring run synchronously on the calling thread.
     */
    @BindingAdapter("imageUrlVague")
    public static void loadImageVague(ImageView imageView, int id) {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(imageView.getContext().getResources(), id);
            Bitmap blurBitmap = EasyBlur.with(imageView.getContext())
                    .bitmap(bitmap)
                    .radius(3)
                    .blur();
            imageView.setImageBitmap(blurBitmap);
        } catch (Exception e) {
            Mylog.INSTANCE.e("HHlog", e);
        }

    }


    /**
     * requireAll defaults to true, so this version is used only when a layout sets imageUrl,
     * placeHolder and error together.
     */
    @BindingAdapter(
            value = {"imageUrl", "placeHolder", "error"})
    public static void loadImage(ImageView imageView,
                                 String url,
                                 Drawable placeHolder,
                                 Drawable error) {

        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeHolder)
                .error(error)
                .dontAnimate()
                .fitCenter()
                .into(imageView);
    }


    /**
     * requireAll = false lets isThrottleFirst be omitted, in which case it arrives as false and
     * the throttled branch below is taken.
     */
    @SuppressLint("CheckResult")
    @BindingAdapter(
            value = {"android:onClick", "isThrottleFirst"},
            requireAll = false
    )
    public static void onClickNos(View view, final View.OnClickListener listener, boolean
            isThrottleFirst) {
        // RxView.clicks installs its own OnClickListener on the view, replacing any existing one;
        // each rebind installs a new one. The returned Disposable is discarded, which is why
        // CheckResult is suppressed.
        if (isThrottleFirst) {
            RxView.clicks(view).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // A null listener still consumes the click; it just does nothing.
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }
            });
        } else {
            // Ignore repeated clicks within one second
            RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }
            });
        }

    }


    @BindingAdapter("bannerAdapter")
    public static void setBannerAdapter(BannerViewPager bannerViewPager, BaseBannerAdapter adapter) {
        // A null adapter leaves the current adapter in place instead of clearing it.
        if (adapter != null) {
            bannerViewPager.setAdapter(adapter);
        }
    }

    @BindingAdapter("bannerViewPage2Listener")
    public static void setBannerPageChangeCallback(BannerViewPager bannerViewPager, ViewPager2.OnPageChangeCallback listener) {
        bannerViewPager.registerOnPageChangeCallback(listener);
    }

    @BindingAdapter("bannerListener")
    public static void setBannerPageClick(BannerViewPager bannerViewPager, BannerViewPager.OnPageClickListener onPageClickListener) {
        bannerViewPager.setOnPageClickListener(onPageClickListener);
    }

    @BindingAdapter("bannerData")
    public static void setBannerData(BannerViewPager bannerViewPager, List<?> list) {
        bannerViewPager.create(list);
    }

    @BindingAdapter({"bannerLifecycle"})
    public static void setBannerLifecycle(BannerViewPager bannerViewPager, Lifecycle lifecycle) {
        // A null lifecycle is ignored, leaving any previously set lifecycle in effect.
        if (lifecycle != null) {
            bannerViewPager.setLifecycleRegistry(lifecycle);
        }
    }

    @BindingAdapter({"lineManager"})
    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory factory) {
        // addItemDecoration appends, so each call adds another decoration rather than replacing
        // the previous one.
        recyclerView.addItemDecoration(factory.create(recyclerView));
    }

}
