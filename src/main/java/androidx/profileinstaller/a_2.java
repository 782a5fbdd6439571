/*
 * Two unrelated deferred actions share one Runnable, and the constructor used fixes which one
 * runs. One action forwards a result code and its data to the diagnostics callback. The other
 * resizes a list row's progress fill to a percentage of a container's width.
 */
package androidx.profileinstaller;

import android.view.View;
import android.view.ViewGroup;

import app.res.ViewIds;

import com.landevik.qingshichuapp.ui.tools.TimerAdapter;

public final class a_2 implements Runnable {
    public final int kind;
    public final int index;
    public final Object payload;
    public final Object target;

    public a_2(DeviceProfileWriter receiver, int resultCode, Object data) {
        this.kind = 0;
        this.target = receiver;
        this.index = resultCode;
        this.payload = data;
    }

    public a_2(ViewGroup receiver, TimerAdapter.ViewHolder holder, int percent) {
        this.kind = 1;
        this.target = receiver;
        this.payload = holder;
        this.index = percent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ProfileInstaller.LOG_DIAGNOSTICS.onResultReceived(this.index, this.payload);
                return;
            default:
                View fill = ((TimerAdapter.ViewHolder) this.payload).itemView.findViewById(ViewIds.progress_fill);
                ViewGroup.LayoutParams params = fill.getLayoutParams();
                // The multiplication happens before the division so integer math keeps precision.
                // For example, a 400-pixel container at 25 percent gives 400*25/100 = 100 pixels.
                params.width = ((ViewGroup) this.target).getWidth() * this.index / 100;
                fill.setLayoutParams(params);
                return;
        }
    }
}
