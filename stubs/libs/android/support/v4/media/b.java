// Stands in for androidx.media's MediaBrowserCompat.MediaBrowserServiceCallbackImpl under its R8
// name: what f_2 implements.
package android.support.v4.media;

import android.os.Messenger;

public interface b {
    void onLoadChildren(Messenger messenger, String parentId);
}
