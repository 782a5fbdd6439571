// Stands in for androidx.media's MediaBrowserCompat.MediaBrowserImplApi23 under its R8 name.
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;

public class g_2 extends f_2 {
    public g_2(Context context, ComponentName serviceComponent, d callback) {
        super(context, serviceComponent, callback);
    }
}
