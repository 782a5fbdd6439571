/*
 * Relays changes of an observable list to a RecyclerView binding adapter as the matching notify
 * calls. The adapter is held only weakly, so the list does not keep it alive. Every callback first
 * checks that the adapter is still reachable, then calls ensureMainThread, and only then notifies
 * the adapter.
 */
package binding.adapter;

import rx.observers.RxPlugins;

import androidx.databinding.ObservableList;

import java.lang.ref.WeakReference;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public final class WeakAdapterListCallback extends ObservableList.OnListChangedCallback<ObservableList> {
    /**
     * This reference is cleared once the adapter is garbage collected, and every callback then
     * returns without doing anything.
     */
    public final WeakReference<BindingRecyclerViewAdapter> adapterRef;

    public WeakAdapterListCallback(BindingRecyclerViewAdapter adapter) {
        this.adapterRef = new WeakReference<>(adapter);
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onChanged(ObservableList list) {
        BindingRecyclerViewAdapter adapter = this.adapterRef.get();
        // The adapter is already gone, so the change is dropped silently.
        if (adapter == null) {
            return;
        }
        // In every callback this check runs before the adapter is touched.
        RxPlugins.ensureMainThread();
        adapter.notifyDataSetChanged();
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeChanged(ObservableList list, int positionStart, int itemCount) {
        BindingRecyclerViewAdapter adapter = this.adapterRef.get();
        if (adapter == null) {
            return;
        }
        RxPlugins.ensureMainThread();
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeInserted(ObservableList list, int positionStart, int itemCount) {
        BindingRecyclerViewAdapter adapter = this.adapterRef.get();
        if (adapter == null) {
            return;
        }
        RxPlugins.ensureMainThread();
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeMoved(ObservableList list, int fromPosition, int toPosition, int itemCount) {
        BindingRecyclerViewAdapter adapter = this.adapterRef.get();
        if (adapter == null) {
            return;
        }
        RxPlugins.ensureMainThread();
        // A range move is reported one item at a time with matching offsets. Moving 3 items from 2
        // to 7 notifies 2 to 7, 3 to 8 and 4 to 9, and an itemCount of 0 notifies nothing.
        for (int i = 0; i < itemCount; i++) {
            adapter.notifyItemMoved(fromPosition + i, toPosition + i);
        }
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeRemoved(ObservableList list, int positionStart, int itemCount) {
        BindingRecyclerViewAdapter adapter = this.adapterRef.get();
        if (adapter == null) {
            return;
        }
        RxPlugins.ensureMainThread();
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }
}
