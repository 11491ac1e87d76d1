/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks. Each intercepted
 * touch event is fed to a GestureDetectorCompat. Its GestureListener finds the child view under
 * the touch point and passes that view and its layout position to OnItemClickListener.
 */
package com.zenvivik.eventnotecn.adapter;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClick implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener mListener;
    private GestureDetectorCompat mGestureDetectorCompat;
    private final RecyclerView mRecyclerView;
    public RecyclerItemClick(RecyclerView recyclerView, OnItemClickListener listener){
        mListener = listener;
        mRecyclerView = recyclerView;
        mGestureDetectorCompat = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureListener());
    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetectorCompat.onTouchEvent(e);
        // Returning false lets the RecyclerView and its items keep handling the touch, such as
        // scrolling, while the detector only watches the events go by.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
         mGestureDetectorCompat.onTouchEvent(e);  
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child;
             // A touch between items, or with no listener set, fires no callback, but the tap is
             // still reported as handled. The position given is the layout position, taken from
             // the view's place in the current layout.
             if ((child = mRecyclerView.findChildViewUnder(e.getX(), e.getY())) != null && mListener != null) {
                 mListener.onItemClick(child, mRecyclerView.getChildLayoutPosition(child));
             }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View child;
            // A long press follows the same lookup rules as a tap, so it only reports when a child
            // lies under the press point and a listener is set.
            if ((child = mRecyclerView.findChildViewUnder(e.getX(), e.getY())) != null && mListener != null) {
                mListener.onItemLongClick(child, mRecyclerView.getChildLayoutPosition(child));
            }
        }
    }
}
