/*
 * Detects taps and long presses on a RecyclerView's rows by feeding touch events over a row to a
 * GestureDetector. Taps are reported from onInterceptTouchEvent and long presses from the
 * detector's onLongPress, each with the row's adapter position.
 */
package com.selravik.kompis.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a RecyclerView's rows into clicks with the row's position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Told which row was tapped or long pressed.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    private final GestureDetector mGestureDetector;
    private final ClickListener mClickListener;

    public RecyclerTouchListener(final Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
        mClickListener = clickListener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull final MotionEvent e) {
                // Returning true makes the detector report the finger lift of a tap, which
                // onInterceptTouchEvent takes as a click.
                return true;
            }

            @Override
            public void onLongPress(@NonNull final MotionEvent e) {
                // The row is looked up again at the press point, since the detector knows nothing
                // of rows.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mClickListener != null) {
                    int position = recyclerView.getChildAdapterPosition(child);
                    // Rows without an adapter position, such as one being removed, are not
                    // reported.
                    if (position != RecyclerView.NO_POSITION) {
                        mClickListener.onLongClick(child, position);
                    }
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull final RecyclerView recyclerView, @NonNull final MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Only events over a row reach the detector, since the row check comes first.
        if (child != null && mClickListener != null && mGestureDetector.onTouchEvent(e)) {
            int position = recyclerView.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                mClickListener.onClick(child, position);
            }
        }
        // Never claiming the events lets the list keep scrolling and lets its rows keep their own
        // clicks.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull final RecyclerView recyclerView, @NonNull final MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(final boolean disallowIntercept) {
    }
}
