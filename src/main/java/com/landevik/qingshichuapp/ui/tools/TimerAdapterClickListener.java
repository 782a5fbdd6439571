/*
 * Connects the buttons on one timer row to the adapter's callbacks. The captured TimerData goes to
 * the start/pause callback for id 0, to reset for id 1 and to delete for any other id; the clicked
 * view is not passed on.
 */
package com.landevik.qingshichuapp.ui.tools;

import android.view.View;

/**
 * Click listener for a timer row; the id selects the handler.
 */
public final class TimerAdapterClickListener implements View.OnClickListener {
    public final int id;
    public final TimerAdapter adapter;
    public final CookingTimerFragment.TimerData timerData;

    public TimerAdapterClickListener(TimerAdapter timerAdapter, CookingTimerFragment.TimerData timerData, int id) {
        this.id = id;
        this.adapter = timerAdapter;
        this.timerData = timerData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // Each callback is fetched from the adapter when the click happens, so whichever
                // one the adapter holds at that moment is the one called.
                this.adapter.getOnStartPause().invoke(this.timerData);
                return;
            case 1:
                this.adapter.getOnReset().invoke(this.timerData);
                return;
            default:
                this.adapter.getOnDelete().invoke(this.timerData);
                return;
        }
    }
}
