/*
 * Keeps the handle and bubble in step with a RecyclerView in both directions. List scrolling sets
 * the handle from the scroll offset over the scrollable range. A touch at or right of the handle
 * selects it, moves it to the finger and scrolls the list to the matching item. setViewsToUse must
 * run before any scroll or touch. The adapter must implement BubbleTextGetter, and the layout
 * manager must be a LinearLayoutManager.
 */
package com.elreza.photocallerscreen.TextImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A handle beside a list that follows the list's scrolling; dragging it scrolls the list to that place
 * and shows a bubble with the adapter's text for the position reached.
 */
public class PhotoEffect_RecyclerViewFastScroller extends LinearLayout {

    /**
     * Pixels from the bottom within which the handle counts as at the end, so the last item can be
     * reached.
     */
    private static final int TRACK_SNAP_RANGE = 5;

    private TextView bubble;
    private View handle;
    private RecyclerView recyclerView;
    /**
     * Own height in pixels, set by onSizeChanged; it is the track length for both the handle and
     * the item mapping.
     */
    private int height;

    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    public PhotoEffect_RecyclerViewFastScroller(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    public PhotoEffect_RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    public void setViewsToUse(int layoutResId, int bubbleResId, int handleResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        bubble = findViewById(bubbleResId);
        handle = findViewById(handleResId);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While the handle is held the finger drives it, so list scrolling must not pull
                // it back.
                if (handle == null || handle.isSelected()) {
                    return;
                }
                int offset = recyclerView.computeVerticalScrollOffset();
                int extent = recyclerView.computeVerticalScrollExtent();
                int range = recyclerView.computeVerticalScrollRange();
                // Example: offset 300, extent 500, range 1100 and height 800 give 800 * 300 / 600
                // = 400. A list that fits on screen (range not above extent) parks the handle at 0
                // and avoids dividing by zero.
                setHandlePosition(range > extent ? height * (float) offset / (range - extent) : 0);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches left of the handle's x are refused, so they reach the views beneath.
                if (event.getX() < handle.getX()) {
                    return false;
                }
                handle.setSelected(true);
                bubble.setVisibility(VISIBLE);
                // the touch moves the handle there at once, as a move does
            case MotionEvent.ACTION_MOVE:
                setHandlePosition(event.getY());
                setRecyclerViewPosition(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            // Releasing or cancelling drops the selection, so list scrolling moves the handle
            // again, and hides the bubble.
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                bubble.setVisibility(INVISIBLE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void setRecyclerViewPosition(float y) {
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        float proportion;
        // setHandlePosition has just run, so the handle's position decides: at the top the
        // proportion is 0, within the snap range of the bottom it is 1, otherwise it is the
        // finger's y over the height.
        if (handle.getY() == 0) {
            proportion = 0f;
        } else if (handle.getY() + handle.getHeight() >= height - TRACK_SNAP_RANGE) {
            proportion = 1f;
        } else {
            proportion = y / height;
        }
        // Example: y 400 of height 800 with 50 items gives 0.5 * 50 = 25; a proportion of 1 would
        // give 50, clamped to 49.
        int position = Math.max(0, Math.min(itemCount - 1, (int) (proportion * itemCount)));
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // The bubble shows the adapter's text for the item scrolled to.
        bubble.setText(((BubbleTextGetter) recyclerView.getAdapter()).getTextToShowInBubble(position));
    }

    private void setHandlePosition(float y) {
        // Centres the handle on y, clamped between 0 and the height minus its own height: height
        // 800, handle 60 and y 790 give min(740, 760) = 740.
        handle.setY(Math.max(0, Math.min(height - handle.getHeight(), y - handle.getHeight() / 2f)));
        // The bubble sits with its bottom at y, clamped the same way, so it stays above the
        // finger.
        bubble.setY(Math.max(0, Math.min(height - bubble.getHeight(), y - bubble.getHeight())));
    }
}
