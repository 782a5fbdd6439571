package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public final class j_2 {
    public static final boolean b = Log.isLoggable("MediaBrowserCompat", 3);
    public final f_2 a;

    public j_2(Context context, ComponentName service, d callback) {
        if (Build.VERSION.SDK_INT >= 26) {
            a = new h_2(context, service, callback);
        } else if (Build.VERSION.SDK_INT >= 23) {
            a = new g_2(context, service, callback);
        } else {
            a = new f_2(context, service, callback);
        }
    }
}
