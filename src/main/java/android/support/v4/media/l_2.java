/*
 * Static wrappers around platform builder calls from API level 23; each one builds or changes the
 * builder it is given, so callers must run on that level or newer.
 */
package android.support.v4.media;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public abstract class l_2 {
    public static Notification.Action.Builder b(Icon icon, CharSequence title, PendingIntent intent) {
        return new Notification.Action.Builder(icon, title, intent);
    }

    public static StaticLayout.Builder n(CharSequence source, int end, TextPaint paint, int width) {
        // Lays out characters from index 0 up to but not including end, so with end 5 only the
        // first five characters are measured.
        return StaticLayout.Builder.obtain(source, 0, end, paint, width);
    }

    public static void s(Notification.Builder builder, Icon icon) {
        builder.setSmallIcon(icon);
    }

    public static void t(MediaDescription.Builder builder, Uri value) {
        builder.setMediaUri(value);
    }

    public static void u(StaticLayout.Builder builder, int maxlines) {
        builder.setMaxLines(maxlines);
    }

    public static void v(StaticLayout.Builder builder, TextDirectionHeuristic textDir) {
        builder.setTextDirection(textDir);
    }
}
