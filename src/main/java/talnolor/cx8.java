/*
 * On each global layout, decides which inset foregrounds a NavigationView draws from where the
 * view sits on screen. It reads the view's screen location, updates the presenter's at-top flag
 * and header padding when that flag changes, and sets the top and left foreground flags. It then
 * unwraps the context to find the Activity and, using the rectangle cpd.a returns for it, sets the
 * bottom and right flags.
 */
package talnolor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

public final class cx8 implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NavigationView b;

    public cx8(NavigationView b) {
        super();
        this.b = b;
    }

    @Override
    public void onGlobalLayout() {

        NavigationView view = this.b;
        view.getLocationOnScreen(view.w);
        int x = view.w[0];
        int y = view.w[1];
        boolean atTop = y == 0;
        mw8 presenter = view.t;
        // Padding changes only when the at-top state flips; the header gets top padding K only
        // when at the top and f has no children, otherwise 0.
        if (presenter.I != atTop) {
            presenter.I = atTop;
            int top = presenter.f.getChildCount() > 0 || !presenter.I ? 0 : presenter.K;
            View header = presenter.b;
            header.setPadding(
                    0,
                    top,
                    0,
                    header.getPaddingBottom()
            );
        }
        view.setDrawTopInsetForeground(atTop && view.z);

        // The left foreground is drawn when the view starts at x 0 or its right edge is at x 0.
        int leftRight = x == 0 || x + view.getWidth() == 0 ? 1 : 0;
        view.setDrawLeftInsetForeground(leftRight != 0);

        Activity activity = null;
        // Unwraps ContextWrapper layers until an Activity appears; if none is found, the bottom
        // and right flags keep their previous values.
        for (Context context = view.getContext();
             context instanceof ContextWrapper; ) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            } else {
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        if (activity != null) {
            Rect rect = cpd.a(activity);
            // Example: rect height 2000 and view height 1800 mark the bottom edge only when y is
            // 200.
            int bottom = rect.height() - view.getHeight() == y ? 1 : 0;
            boolean navBarVisible = Color
                    .alpha(activity.getWindow().getNavigationBarColor()) != 0;
            view.setDrawBottomInsetForeground(
                    bottom != 0 && navBarVisible && view.A
            );
            // The right foreground is drawn when x equals the rect width or the view's right edge
            // meets that width.
            view.setDrawRightInsetForeground(
                    rect.width() == x ||
                    rect.width() - view.getWidth() == x
            );
        }
    }
}
