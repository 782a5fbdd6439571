/*
 * Abstract connection callback whose subclasses supply the three connection events; f_2 links
 * itself through setInternalConnectionCallback and passes mConnectionCallbackObj to the platform
 * browser.
 */
package android.support.v4.media;

public abstract class d {
    b mConnectionCallbackInternal;
    final Object mConnectionCallbackObj;

    public d() {

        c_2 mf = new c_2(this, 0);
        mConnectionCallbackObj = new k(mf);

    }

    public abstract void onConnected();

    public abstract void onConnectionFailed();

    public abstract void onConnectionSuspended();

    public void setInternalConnectionCallback(b connectionCallbackInternal) {
        this.mConnectionCallbackInternal = connectionCallbackInternal;
    }
}
