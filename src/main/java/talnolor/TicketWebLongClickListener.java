/*
 * On a long press of a ticket overview item, builds an icon popup menu anchored to the holder's
 * anchor view and inflates the item menu into it. The popup is shown only when it has visible
 * items, and item clicks go to a TicketMenuItemClickListener for the same holder.
 */
package talnolor;

import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

import de.talnolor.android.R;

public final class TicketWebLongClickListener implements View.OnLongClickListener {
    public final TicketOverviewAdapter.ItemViewHolder holder;

    public TicketWebLongClickListener(final TicketOverviewAdapter.ItemViewHolder aHolder) {
        this.holder = aHolder;
    }

    @Override
    public final boolean onLongClick(final View v) {
        final TicketOverviewAdapter.ItemViewHolder holder2 = this.holder;
        // The popup and the menu inflater both use the owning adapter's host as their context.
        final androidx.fragment.app.g aContext = holder2.owner.host;
        final IconMenuPopup aPopupMenu = new IconMenuPopup(aContext, holder2.anchor);

        final MenuInflaterWrapper inflater = new MenuInflaterWrapper(aContext);
        inflater.inflate(R.menu.haf_ticketweb_overview_item_menu, aPopupMenu.menu);
        // A menu that is empty or has only hidden items is not shown, but the long press is still
        // consumed.
        if (aPopupMenu.menu.hasVisibleItems()) {
            aPopupMenu.onMenuItemClickListener = new TicketMenuItemClickListener(holder2);
            final MenuPopupHelper popupHelper = aPopupMenu.popupHelper;
            if (!popupHelper.isShowing()) {
                // An already showing popup is left as it is; without an anchor view the helper
                // cannot place the popup, so it throws.
                if (popupHelper.mAnchorView == null) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                popupHelper.showPopup(0, 0, false, false);
            }
        }
        // Returning true consumes the long click in every case, so no further click handling runs
        // for it.
        return true;
    }
}
