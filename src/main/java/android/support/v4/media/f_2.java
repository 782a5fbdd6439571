package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import androidx.collection.ArrayMap;

public class f_2 implements b {
    public final a_2 d = new a_2(this);
    public final MediaBrowser b;
    public final Bundle c;
    public Messenger g;
    public final Context a;
    public i_2 f;
    public final ArrayMap e = new ArrayMap<>();
    public MediaSessionCompat.Token h;

    public f_2(Context context, ComponentName serviceComponent, d callback) {

        this.a = context;

        Bundle bundle = new Bundle();
        c = bundle;
        bundle.putInt("extra_client_version", 1);

        callback.setInternalConnectionCallback(this);
        Object mediaBrowserObj = callback.mConnectionCallbackObj;
        b = new MediaBrowser(context, serviceComponent, (MediaBrowser.ConnectionCallback) mediaBrowserObj, bundle);


    }

    public final void a(Messenger messenger, String parentId) {
        if (this.g != messenger) {
            return;
        }

        e_2.B(e.get(parentId));

        if (j_2.b) {
            Log.d("MediaBrowserCompat", "onLoadChildren for id that isn't subscribed id=" + parentId);
        }
    }

}
