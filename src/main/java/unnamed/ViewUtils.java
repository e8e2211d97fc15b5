/*
 * Returns a view's laid-out height; before layout it measures with both specs 0 (UNSPECIFIED) and
 * returns the height the view wants.
 */
package unnamed;

import android.view.View;

public class ViewUtils {

    public static int getViewHeight(View view) {
        if (view.getHeight() > 0) return view.getHeight();
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }
}
