/*
 * Chooses the browser implementation for the running platform; DEBUG is computed once, when the
 * class loads.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public final class j_2 {
    public static final boolean DEBUG = Log.isLoggable("MediaBrowserCompat", Log.DEBUG);
    public final f_2 mImpl;

    public j_2(Context context, ComponentName service, d callback) {
        // API 26 and later get h_2, API 23 to 25 get g_2, and older versions get f_2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mImpl = new h_2(context, service, callback);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mImpl = new g_2(context, service, callback);
        } else {
            mImpl = new f_2(context, service, callback);
        }
    }
}
