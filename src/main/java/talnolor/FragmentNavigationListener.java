package talnolor;

import androidx.fragment.app.FragmentActivity;

/**
 * The take-me module's edit listener: a place to edit opens the take-me-there editing stack of
 * the main activity, as the request screens' bar does.
 */
public final class FragmentNavigationListener extends RequestHelper {

    public FragmentNavigationListener(FragmentActivity activity) {
        super(activity);
    }
}
