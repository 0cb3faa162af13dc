/*
 * Forwards a click on a drawer row to the adapter's OnEntryClickListener, passing the clicked
 * view's context and the entry bound to that row.
 */
package de.talnolor.app.menu.adapter;

import android.content.Context;
import android.view.View;

import de.talnolor.app.menu.entries.ClickableMenuEntry;

import java.lang.ref.WeakReference;

public final class EntryClickListener implements View.OnClickListener {

    public final WeakReference<TalnolorDrawerAdapter> adapterRef;
    public final ClickableMenuEntry entry;

    public EntryClickListener(WeakReference<TalnolorDrawerAdapter> adapterRef, ClickableMenuEntry entry) {
        this.adapterRef = adapterRef;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        // The adapter is held weakly, so a click after it has been collected does nothing.
        final TalnolorDrawerAdapter adapter = adapterRef.get();
        if (adapter != null) {
            Context context = v.getContext();
            adapter.clickListener.onEntryClicked(context, entry);
        }
    }

}
