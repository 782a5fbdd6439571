package com.hh.hhlib.util.view.bannerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of BannerViewPager: holds the pages' data, and a click on a page goes to the
 * pager's OnPageClickListener. Subclasses create and bind the page views.
 */
public abstract class BaseBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<Object> mList = new ArrayList<>();

    BannerViewPager.OnPageClickListener mPageClickListener;

    void setData(List<?> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            if (mPageClickListener != null) {
                mPageClickListener.onPageClick(v, holder.getBindingAdapterPosition());
            }
        });
    }
}
