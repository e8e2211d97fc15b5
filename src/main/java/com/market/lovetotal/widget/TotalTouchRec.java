/*
 * A RecyclerView that reports single taps to an optional listener while scrolling as usual. Every
 * touch event is shown to a GestureDetector before normal dispatch, and a finger-up that ends a
 * tap calls the listener.
 */
package com.market.lovetotal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class TotalTouchRec extends RecyclerView {
    private ITouchCallBack iTouchCallBack;
    /**
     * Field initializers run after the RecyclerView constructor, so getContext() already returns
     * the view's context here.
     */
    private final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (iTouchCallBack != null) iTouchCallBack.onTouch();
            // This only sets detector.onTouchEvent's result, which dispatchTouchEvent ignores.
            return false;
        }
    });

    public TotalTouchRec(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setITouchCallBack(ITouchCallBack iTouchCallBack) { this.iTouchCallBack = iTouchCallBack; }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public interface ITouchCallBack {
        void onTouch();
    }
}
