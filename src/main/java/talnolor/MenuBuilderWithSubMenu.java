/*
 * Menu builder whose addSubMenu adds an item through addInternal and wraps it in a
 * SubMenuWithHeader built from this menu and that item. It then stores the submenu on the item,
 * sets the submenu's header title from a field of the item and returns the submenu.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.SubMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public final class MenuBuilderWithSubMenu extends MenuBuilder {
    public MenuBuilderWithSubMenu(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    @SuppressLint("RestrictedApi")
    public final SubMenu addSubMenu(int group, int id, int categoryOrder, @Nullable CharSequence title) {
        // The result of addInternal is cast to MenuItemImpl, so it must be of that type here.
        MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);

        SubMenuWithHeader subMenu = new SubMenuWithHeader(this.a, this, item);
        item.o = subMenu;
        subMenu.setHeaderTitle(item.e);

        return subMenu;
    }
}
