// Stands in for androidx.media's MediaBrowserCompat.MediaBrowserImplApi26 under its R8 name.
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;

public class h_2 extends g_2 {
    public h_2(Context context, ComponentName serviceComponent, d callback) {
        super(context, serviceComponent, callback);
    }
}
