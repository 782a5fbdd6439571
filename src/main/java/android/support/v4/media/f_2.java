/*
 * Browser implementation used below API 23: the constructor builds root hints, links itself to the
 * callback and creates the platform MediaBrowser, and onLoadChildren then filters incoming results
 * by messenger.
 */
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
    public final a_2 mHandler = new a_2(this);
    public final MediaBrowser mBrowserObj;
    public final Bundle mRootHints;
    public Messenger mCallbacksMessenger;
    public final Context mContext;
    public i_2 mServiceBinderWrapper;
    public final ArrayMap mSubscriptions = new ArrayMap<>();
    public MediaSessionCompat.Token mMediaSessionToken;

    public f_2(Context context, ComponentName serviceComponent, d callback) {

        this.mContext = context;

        // The same bundle is kept as mRootHints and passed to MediaBrowser, tagged with client
        // version 1.
        Bundle bundle = new Bundle();
        mRootHints = bundle;
        bundle.putInt("extra_client_version", 1);

        callback.setInternalConnectionCallback(this);
        Object mediaBrowserObj = callback.mConnectionCallbackObj;
        mBrowserObj = new MediaBrowser(context, serviceComponent, (MediaBrowser.ConnectionCallback) mediaBrowserObj, bundle);


    }

    public final void onLoadChildren(Messenger messenger, String parentId) {
        // Reference comparison: results from any messenger but the current one are dropped, and
        // while mCallbacksMessenger is still null only a null messenger passes.
        if (this.mCallbacksMessenger != messenger) {
            return;
        }

        e_2.B(mSubscriptions.get(parentId));

        if (j_2.DEBUG) {
            Log.d("MediaBrowserCompat", "onLoadChildren for id that isn't subscribed id=" + parentId);
        }
    }

}
