/*
 * Maps each kind of navigation drawer row to a layout resource id, which is stored in layoutId and
 * fixed per constant.
 */
package talnolor;

import de.talnolor.android.R;

public enum DrawerItemLayout {
    LAYOUT_ID_HEADLINE(R.layout.haf_nav_draweritem_title),
    LAYOUT_ID_ITEM(R.layout.haf_nav_draweritem),
    LAYOUT_ID_DIVIDER(R.layout.haf_nav_draweritem_divider),
    LAYOUT_ID_EXPANDABLE(R.layout.haf_nav_draweritem_expandable)
    ;

    public final int layoutId;

    DrawerItemLayout(int id) {
        this.layoutId = id;
    }

}
