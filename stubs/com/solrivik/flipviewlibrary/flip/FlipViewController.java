/*
 * Stand-in for the maker's flip-view library, which no registry serves: a plain page view that
 * shows one page of its adapter at a time and flips to the next or previous page on a swipe,
 * without the library's page-turn animation.
 */
package com.solrivik.flipviewlibrary.flip;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class FlipViewController extends FrameLayout {

    public static final int HORIZONTAL = 1;

    public interface ViewFlipListener {
        void onViewFlipped(View view, int position);
    }

    private final GestureDetector gestureDetector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage(selection);
        }
    };
    private Adapter adapter;
    private View page;
    private int selection;
    private ViewFlipListener flipListener;

    public FlipViewController(Context context, int flipOrientation) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float velocity = flipOrientation == HORIZONTAL ? velocityX : velocityY;
                int target = velocity < 0 ? selection + 1 : selection - 1;
                if (adapter == null || target < 0 || target >= adapter.getCount()) {
                    return false;
                }
                showPage(target);
                if (flipListener != null) {
                    flipListener.onViewFlipped(page, target);
                }
                return true;
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        showPage(0);
    }

    public void setSelection(int position) {
        showPage(position);
    }

    public void setOnViewFlipListener(ViewFlipListener listener) {
        flipListener = listener;
    }

    private void showPage(int position) {
        selection = position;
        View view = adapter.getView(position, page, this);
        if (view != page) {
            removeAllViews();
            addView(view);
            page = view;
        }
    }

    /**
     * Watches every touch for a swipe; a swipe that flips takes the gesture from the page's views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
