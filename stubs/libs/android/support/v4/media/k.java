// Stands in for androidx.media's ConnectionCallback.ConnectionCallbackApi21 under its R8 name: the
// framework MediaBrowser callback that forwards to the d held by the c_2 it is built with.
package android.support.v4.media;

import android.media.browse.MediaBrowser;

public final class k extends MediaBrowser.ConnectionCallback {
    public final c_2 a;

    public k(c_2 callback) {
        this.a = callback;
    }

    @Override
    public void onConnected() {
        ((d) a.target).onConnected();
    }

    @Override
    public void onConnectionFailed() {
        ((d) a.target).onConnectionFailed();
    }

    @Override
    public void onConnectionSuspended() {
        ((d) a.target).onConnectionSuspended();
    }
}
