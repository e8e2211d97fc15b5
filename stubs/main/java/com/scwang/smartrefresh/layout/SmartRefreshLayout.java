/* Stand-in for SmartRefreshLayout: asks for more when the user drags up at its child's end. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import unnamed.l9;
import unnamed.y9;

public class SmartRefreshLayout extends FrameLayout implements l9 {
    private y9 loadMoreListener;
    private boolean loading, noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void F(boolean enableRefresh) { }

    public void H(y9 listener) { loadMoreListener = listener; }

    @Override
    public void d() { noMoreData = true; }

    @Override
    public void n() { loading = false; }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (!loading && !noMoreData && loadMoreListener != null && !getChildAt(0).canScrollVertically(1)
                && downY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            loading = true;
            loadMoreListener.g(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
