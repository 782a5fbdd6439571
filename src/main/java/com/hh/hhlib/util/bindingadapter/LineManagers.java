package com.hh.hhlib.util.bindingadapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decorations for the "lineManager" binding adapter.
 */
public class LineManagers {

    public interface LineManagerFactory {
        RecyclerView.ItemDecoration create(RecyclerView recyclerView);
    }
}
