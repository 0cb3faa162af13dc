/*
 * When the held appcompat e object has a window callback k and its flag l is true, a click reports
 * a selection of one fixed menu item to that callback with feature id 0.
 */
package talnolor;

import android.view.View;
import android.view.Window;

public final class OverflowMenuClickListener implements View.OnClickListener {
    public final androidx.appcompat.widget.e toolbarWrapper;
    public final NavigationMenuItem navItem;

    public OverflowMenuClickListener(androidx.appcompat.widget.e toolbarWrapper) {
        this.toolbarWrapper = toolbarWrapper;
        // The menu item is built once, from the context of field a and value h, and the same item
        // is reused for every click.
        this.navItem = new NavigationMenuItem(toolbarWrapper.a.getContext(), toolbarWrapper.h);
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.widget.e wrapper = this.toolbarWrapper;
        Window.Callback callback = wrapper.k;
        if (callback == null || !wrapper.l) {
            return;
        }
        callback.onMenuItemSelected(0, this.navItem);
    }
}
