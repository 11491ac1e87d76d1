/*
 * Adds vertical spacing to RecyclerView items. Every item gets mTop pixels above it, and only the
 * last item also gets mBottom below it, so gaps between rows stay single and only the list's end
 * gets extra room.
 */
package com.zenvivik.eventnotecn.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemDecoration extends RecyclerView.ItemDecoration{

    private int mTop, mBottom;

    public ItemDecoration(int top, int bottom) {
        mTop = top;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no items there is nothing to space, so outRect is left untouched. For example, in a
        // 3-item list, position 2 gets both the top and bottom offsets.
        if (parent.getAdapter().getItemCount() > 0) {
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = mBottom;
                outRect.top = mTop;
            }else {
                outRect.top = mTop;
            }
        }
    }
}
