/*
 * Gives each RecyclerView item an even margin of the same size on all four sides.
 */
package com.talmelia.photocollage;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a 4dp margin on every side of each RecyclerView item.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    public MarginDecoration(Context context) {
        // Converted to pixels once, e.g. 12px at density 3.
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Two adjacent items therefore sit 8dp apart.
        outRect.set(margin, margin, margin, margin);
    }
}
