package com.hh.hhlib.util.bindingadapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout managers for RecyclerViews, handed out through LayoutManagerFactory.
 */
public class BrvahLayoutManager {

    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager create(RecyclerView recyclerView);
    }

    /**
     * A vertical linear layout manager for the given RecyclerView.
     */
    public static RecyclerView.LayoutManager linearLayoutManager(RecyclerView recyclerView) {
        return new LinearLayoutManager(recyclerView.getContext());
    }
}
