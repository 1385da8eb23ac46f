/*
 * The scroll position is one offset in pixels from the content's start. Drags set it through
 * setOffset. Flings run it through the Scroller, which computeScroll reads frame by frame.
 * setOffset clamps the offset to 0..maxOffset and calls fill, which rebuilds the children starting
 * at firstPosition. fill learns itemWidth from the first item in view, and maxOffset and
 * firstPosition both depend on it. A tap is matched by x to a child and reported with
 * firstPosition plus that child's index.
 */
package com.talmelia.photocollage.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A one-row list that scrolls sideways and reports taps to its OnItemClickListener. Only the
 * items in view are created; items are assumed to be as wide as the first one in view.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * Animates the offset during a fling, bounded by 0 and maxOffset.
     */
    private final Scroller scroller;
    private final GestureDetector detector;
    /**
     * A data change drops every child so fill asks the adapter again, instead of reusing views
     * that show old data.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            removeAllViewsInLayout();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };
    private ListAdapter adapter;
    /**
     * Scroll in pixels; 0 puts the first item's left edge at the view's left edge.
     */
    private float offset;
    /**
     * 0 until the first fill, so maxOffset is 0 and the offset stays clamped at 0 until then.
     */
    private int itemWidth;
    /**
     * Adapter position of child 0; taps and view reuse both count from it.
     */
    private int firstPosition;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new Scroller(context);
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling.
                HorizontalListView.this.scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the offset and
                // shifts the content left.
                setOffset(HorizontalListView.this.offset + distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because the offset grows opposite to the finger's motion.
                HorizontalListView.this.scroller.fling((int) HorizontalListView.this.offset, 0,
                        (int) -velocityX, 0, 0, (int) maxOffset(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Only x is checked, since the row fills the whole height.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        int position = HorizontalListView.this.firstPosition + i;
                        performItemClick(child, position, HorizontalListView.this.adapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(this.observer);
        }
        // A new adapter starts at the beginning with no fling running.
        this.offset = 0;
        this.scroller.forceFinished(true);
        // Clears the children and asks for a layout, where fill builds them.
        this.observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every layout pass rebuilds the children at the current offset.
        fill();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onDown returns true, so the detector always claims the gesture.
        return this.detector.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // True while a fling is running; each frame moves the offset and schedules the next one.
        if (this.scroller.computeScrollOffset()) {
            setOffset(this.scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    private float maxOffset() {
        int count = this.adapter == null ? 0 : this.adapter.getCount();
        // e.g. 20 items of 128px in a 1080px view give 2560 - 1080 = 1480.
        return Math.max(0, count * this.itemWidth - getWidth());
    }

    /** Scrolls to x, clamped to the content, and lays the items out again. */
    private void setOffset(float x) {
        x = Math.max(0, Math.min(x, maxOffset()));
        if (x != this.offset) {
            this.offset = x;
            fill();
            invalidate();
        }
    }

    /**
     * Lays out the items in view at the current offset, keeping children that stay in view and
     * asking the adapter only for the others.
     */
    private void fill() {
        // Children are saved before removal, so the ones still in view can be put back.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        int oldFirst = this.firstPosition;
        removeAllViewsInLayout();
        int count = this.adapter == null ? 0 : this.adapter.getCount();
        int height = getHeight();
        // Nothing is laid out until the view has a height and items.
        if (count == 0 || height == 0) {
            return;
        }
        // Clamped again in case the item count or width shrank.
        this.offset = Math.min(this.offset, maxOffset());
        // e.g. offset 300 and itemWidth 128 give firstPosition 2.
        this.firstPosition = this.itemWidth > 0 ? (int) (this.offset / this.itemWidth) : 0;
        int left = 0;
        // Stops once the next item would start past the right edge.
        for (int position = this.firstPosition; position < count && left < getWidth(); position++) {
            int i = position - oldFirst;
            // Old child i showed position oldFirst + i, so it is reused for that same position.
            View child = i >= 0 && i < old.length ? old[i] : this.adapter.getView(position, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
            }
            // Without a positive layout width, the item is made square at the row's height.
            int width = params.width > 0 ? params.width : height;
            if (position == this.firstPosition) {
                this.itemWidth = width;
                // e.g. 2 * 128 - 300 = -44, so the first item starts partly off the left edge.
                left = Math.round(position * width - this.offset);
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // addViewInLayout does not request another layout, so fill can run inside onLayout.
            addViewInLayout(child, -1, params, true);
            child.layout(left, 0, left + width, height);
            left += width;
        }
    }
}
