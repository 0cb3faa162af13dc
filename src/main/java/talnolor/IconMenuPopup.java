/*
 * Popup menu anchored to a view. It is built from an appcompat MenuBuilder and MenuPopupHelper
 * using the theme's popupMenuStyle. Menu callbacks and dismissal are routed back to this object
 * through adapter classes, and item clicks go to the public listener field, which may be left
 * null.
 */
package talnolor;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.R;

public final class IconMenuPopup {
    public OnMenuItemClickListener onMenuItemClickListener;
    public final androidx.appcompat.view.menu.MenuBuilder menu;
    public final androidx.appcompat.view.menu.MenuPopupHelper popupHelper;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem menuItem);
    }

    public IconMenuPopup(Context context, View view) {
        int popupMenuStyle = R.attr.popupMenuStyle;
        this.menu = new androidx.appcompat.view.menu.MenuBuilder(context);
        // The menu callback gets this instance, so selections can reach onMenuItemClickListener.
        this.menu.setCallback(new MenuCallbackAdapter(this));
        // The false argument is the helper's overflow-only flag. The style comes from the theme
        // attribute read above.
        this.popupHelper = new androidx.appcompat.view.menu.MenuPopupHelper(context, this.menu, view, false, popupMenuStyle);
        // NO_GRAVITY leaves placement relative to the anchor view to the helper's default.
        this.popupHelper.setGravity(Gravity.NO_GRAVITY);
        this.popupHelper.setOnDismissListener(new DismissListener(this));
    }
}
