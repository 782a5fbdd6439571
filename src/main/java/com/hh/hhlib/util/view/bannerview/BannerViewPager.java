/*
 * Puts a ViewPager2 inside this FrameLayout and turns its pages from a Runnable that reposts
 * itself on this view's message queue. setAdapter must come before create, because create
 * dereferences the adapter. Lifecycle events only start or stop the pending Runnable, and each
 * tick reads the adapter's current count.
 */
package com.hh.hhlib.util.view.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * A banner: a ViewPager2 whose pages come from a BaseBannerAdapter. Set the adapter and listeners,
 * then call create with the data. With a lifecycle set, the pages turn every INTERVAL_MS while it
 * is resumed.
 */
public class BannerViewPager extends FrameLayout implements LifecycleEventObserver {

    private static final long INTERVAL_MS = 3000;

    private final ViewPager2 mViewPager;
    private BaseBannerAdapter mAdapter;
    private OnPageClickListener mOnPageClickListener;

    /**
     * Each tick wraps to the first page after the last: with 3 pages and page 2 shown, (2 + 1) % 3
     * gives 0. With 0 or 1 pages it moves nothing but still reposts, so pages given later start
     * turning.
     */
    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager setAdapter(BaseBannerAdapter adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mViewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public BannerViewPager setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        return this;
    }

    /**
     * Shows list as the pages, through the adapter set before.
     */
    public void create(List<?> list) {
        // The listener is copied now, so one set after create does not reach this adapter.
        mAdapter.mPageClickListener = mOnPageClickListener;
        mAdapter.setData(list);
        mViewPager.setAdapter(mAdapter);
    }

    public BannerViewPager setLifecycleRegistry(Lifecycle lifecycle) {
        // If the lifecycle is already resumed, adding the observer delivers ON_RESUME at once, so
        // the loop starts without waiting for a new resume.
        lifecycle.addObserver(this);
        return this;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Cleared first so a repeated ON_RESUME cannot queue a second loop; every other event only
        // stops it.
        removeCallbacks(mLoop);
        if (event == Lifecycle.Event.ON_RESUME) {
            postDelayed(mLoop, INTERVAL_MS);
        }
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }
}
