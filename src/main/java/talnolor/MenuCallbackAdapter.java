/*
 * Forwards menu item selection from a MenuBuilder to the popup's click listener.
 */
package talnolor;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public final class MenuCallbackAdapter implements MenuBuilder.Callback {
    public final IconMenuPopup popup;

    public MenuCallbackAdapter(IconMenuPopup iconMenuPopup) {
        this.popup = iconMenuPopup;
    }

    @Override // androidx.appcompat.view.menu.MenuBuilder.Callback
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // The listener is read on each selection, so one set after construction is still used.
        // With none set, the method returns false and the item is reported as unhandled.
        IconMenuPopup.OnMenuItemClickListener listener = this.popup.onMenuItemClickListener;
        if (listener != null) {
            return listener.onMenuItemClick(menuItem);
        }
        return false;
    }

    @Override // androidx.appcompat.view.menu.MenuBuilder.Callback
    public final void onMenuModeChange(MenuBuilder menu) {
    }
}
