/*
 * Relays changes of an observable list to a ViewPager binding adapter that is held through a weak
 * reference. Every finer-grained change is folded into onChanged, so the pager always gets a full
 * notifyDataSetChanged.
 */
package binding.adapter;

import rx.observers.RxPlugins;

import androidx.databinding.ObservableList;

import java.lang.ref.WeakReference;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;

public final class WeakPagerListCallback extends ObservableList.OnListChangedCallback<ObservableList> {
    public final WeakReference<BindingViewPagerAdapter> adapterRef;

    public WeakPagerListCallback(BindingViewPagerAdapter adapter) {
        this.adapterRef = new WeakReference<>(adapter);
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onChanged(ObservableList sender) {
        BindingViewPagerAdapter adapter = this.adapterRef.get();
        // Returns quietly once the adapter has been garbage collected.
        if (adapter == null) {
            return;
        }
        RxPlugins.ensureMainThread();
        adapter.notifyDataSetChanged();
    }

    /**
     * The range arguments are ignored, so any insert, remove, move or change triggers a full
     * refresh.
     */
    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
        onChanged(sender);
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
        onChanged(sender);
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
        onChanged(sender);
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
        onChanged(sender);
    }
}
