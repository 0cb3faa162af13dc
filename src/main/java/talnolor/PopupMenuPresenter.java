/*
 * Base for presenters that show a menu as a popup list, holding shared helpers and fixed answers
 * for the menu callbacks. measureContentWidth sizes the popup from its items, and hasVisibleIcons
 * checks whether any visible item has an icon. onItemClick hands the tapped row's item and this
 * presenter to the unwrapped menu adapter. Subclasses supply anchoring, offsets, width, modality
 * and the menu through the abstract setters.
 */
package talnolor;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class PopupMenuPresenter implements Showable, androidx.appcompat.view.menu.j, AdapterView.OnItemClickListener {
    public Rect bounds;

    /**
     * Measures every item with no constraint (size 0, mode UNSPECIFIED) and returns the widest, or
     * returns maxWidth as soon as one item reaches it. A single FrameLayout, created for the first
     * item, is the parent for every getView call. The previous view is offered for reuse only
     * while the item view type stays the same. Example: widths 120 and 300 with maxWidth 250
     * return 250 at the second item; an empty adapter returns 0.
     */
    public static int measureContentWidth(ListAdapter adapter, Context context, int maxWidth) {
        int i;
        FrameLayout frameLayout;
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = adapter.getCount();
        int i2 = 0;
        FrameLayout frameLayout2 = null;
        View view = null;
        int i3 = 0;
        for (int i4 = 0; i4 < count; i4++) {
            int itemViewType = adapter.getItemViewType(i4);
            // A different view type cannot reuse the previous view, so passing null makes the
            // adapter create a new one.
            if (itemViewType != i3) {
                i3 = itemViewType;
                view = null;
            }
            if (frameLayout2 == null) {
                frameLayout = new FrameLayout(context);
            } else {
                frameLayout = frameLayout2;
            }
            view = adapter.getView(i4, view, frameLayout);
            view.measure(makeMeasureSpec, makeMeasureSpec2);
            i = view.getMeasuredWidth();
            if (i >= maxWidth) {
                return maxWidth;
            }
            if (i > i2) {
                i2 = i;
            }
            frameLayout2 = frameLayout;
        }
        return i2;
    }

    /**
     * Returns true at the first item that is both visible and has an icon, and false if none does.
     */
    public static boolean hasVisibleIcons(androidx.appcompat.view.menu.f menu) {
        int size = menu.f.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false without acting on the item. Likewise g ignores its arguments, getId returns 0,
     * and m also returns false.
     */
    @Override
    public final boolean f(androidx.appcompat.view.menu.h item) {
        return false;
    }

    @Override
    public final void g(Context context, androidx.appcompat.view.menu.f menu) {
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final boolean m(androidx.appcompat.view.menu.h item) {
        return false;
    }

    /**
     * When header or footer views are present, the list wraps the menu adapter in
     * HeaderViewListAdapter, so the inner adapter is unwrapped for the call. The item itself is
     * taken from the outer adapter, whose positions include the headers. The last argument is 4
     * when this presenter is a b and 0 otherwise.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        androidx.appcompat.view.menu.e menuAdapter = listAdapter instanceof HeaderViewListAdapter
                ? (androidx.appcompat.view.menu.e) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter()
                : (androidx.appcompat.view.menu.e) listAdapter;
        menuAdapter.b.q((MenuItem) listAdapter.getItem(i), this, !(this instanceof androidx.appcompat.view.menu.b) ? 0 : 4);
    }

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setHorizontalOffset(int i);

    public abstract void setMenu(androidx.appcompat.view.menu.f menu);

    public abstract void setModal(boolean z);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setVerticalOffset(int i);

    public abstract void setWidth(int i);
}
