/*
 * A plain RecyclerView view holder that only wraps the given item view.
 */
package binding.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public BindingViewHolder(View itemView) {
        super(itemView);
    }
}
