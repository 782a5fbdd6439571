/*
 * Routes a list item's pending data-binding refresh through the RecyclerView adapter instead of
 * letting it bind on its own.
 */
package binding.adapter;

import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public final class BindingRebindCallback extends OnRebindCallback {
    public final BindingRecyclerViewAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public BindingRebindCallback(BindingRecyclerViewAdapter adapter, BindingViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Allows the pending rebind only while the parent RecyclerView is computing layout. Otherwise
     * it returns false, which makes data binding cancel the bind and call onCanceled; a holder
     * with no parent also returns false.
     */
    @Override // androidx.databinding.OnRebindCallback
    public final boolean onPreBind(ViewDataBinding binding) {
        RecyclerView recyclerView = (RecyclerView) this.holder.itemView.getParent();
        return recyclerView != null && recyclerView.isComputingLayout();
    }

    /**
     * Turns a canceled rebind into notifyItemChanged so the adapter rebinds the row in its own
     * pass. This is skipped during layout, when RecyclerView rejects change notifications.
     */
    @Override // androidx.databinding.OnRebindCallback
    public final void onCanceled(ViewDataBinding binding) {
        RecyclerView recyclerView = (RecyclerView) this.holder.itemView.getParent();
        if (recyclerView != null && !recyclerView.isComputingLayout()) {
            int adapterPosition = this.holder.getAdapterPosition();
            // NO_POSITION means the holder is not tied to a current item, so there is nothing to refresh.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                this.adapter.notifyItemChanged(adapterPosition);
            }
        }
    }
}
