package com.landevik.qingshichuapp.data.remote;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.hhlib.util.bindingadapter.BrvahLayoutManager;

import okhttp3.logging.HttpLoggingInterceptor;

/** Forwards HTTP log lines to ApiClient and supplies layout managers through BrvahLayoutManager. */
public final class ApiLogAdapter implements HttpLoggingInterceptor.Logger, BrvahLayoutManager.LayoutManagerFactory {
    /**
     * HttpLoggingInterceptor calls this once per log line, and each line goes on to ApiClient
     * unchanged.
     */
    @Override
    public void log(String message) {
        ApiClient.logMessage(message);
    }

    /**
     * Returns whatever BrvahLayoutManager.linearLayoutManager yields for the given RecyclerView. The
     * class holds no state, so one instance can serve both roles.
     */
    @Override
    public RecyclerView.LayoutManager create(RecyclerView recyclerView) {
        return BrvahLayoutManager.linearLayoutManager(recyclerView);
    }
}
