/*
 * Holds the text-action callbacks (copy, cut, paste, select all) and keeps a menu in step with
 * them. updateMenuItem adds an item when its callback is set but the item is missing, and removes
 * the item when the callback is null but the item is present. addMenuItem picks the system title
 * for the option.
 */
package talnolor;

import android.view.Menu;

public final class MenuItemController {
    public final Function0<Unit> onAction;
    public MenuState menuState;
    public Function0<Unit> onCopy;

    public Function0<Unit> onCut;

    public Function0<Unit> onPaste;

    public Function0<Unit> onSelectAll;

    public MenuItemController(MenuActionCallback callback) {
        MenuState menuState = MenuState.EMPTY;
        this.onAction = callback;
        this.menuState = menuState;
        this.onCopy = null;
        this.onCut = null;
        this.onPaste = null;
        this.onSelectAll = null;
    }

    public static void addMenuItem(int i, Menu menu) {
        int titleRes;
        int itemId = MenuIds.idOf(i);
        int option = MenuIds.idOf(i);
        // MenuIds.idOf maps the option to 0 copy, 1 paste, 2 cut and 3 select all; any other value
        // throws UnreachableBranchException.
        if (option != 0) {
            if (option == 1) {
                titleRes = android.R.string.paste;
            } else if (option != 2) {
                if (option != 3) {
                    throw new UnreachableBranchException();
                }
                titleRes = android.R.string.selectAll;
            } else {
                titleRes = android.R.string.cut;
            }
        } else {
            titleRes = android.R.string.copy;
        }
        // The same idOf value serves as both item id and order, so items sort by option.
        menu.add(0, itemId, MenuIds.idOf(i), titleRes).setShowAsAction(1);
    }

    public static void updateMenuItem(Menu menu, int i, Function0 function0) {
        if (function0 != null && menu.findItem(MenuIds.idOf(i)) == null) {
            addMenuItem(i, menu);
        } else if (function0 == null && menu.findItem(MenuIds.idOf(i)) != null) {
            menu.removeItem(MenuIds.idOf(i));
        }
    }
}
