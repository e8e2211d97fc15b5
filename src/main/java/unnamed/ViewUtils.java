package unnamed;

import android.view.View;

public class ViewUtils {

    /** The view's height, measured when it has not been laid out yet. */
    public static int getViewHeight(View view) {
        if (view.getHeight() > 0) return view.getHeight();
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }
}
