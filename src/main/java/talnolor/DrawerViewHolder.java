/*
 * Drawer view holder that adds no behaviour, passing the adapter, parent ViewGroup and int
 * straight to BaseDrawerViewHolder.
 */
package talnolor;

import android.view.ViewGroup;

import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter;

public class DrawerViewHolder extends BaseDrawerViewHolder {
    public DrawerViewHolder(TalnolorDrawerAdapter talnolorDrawerAdapter, ViewGroup viewGroup, int i) {
        super(talnolorDrawerAdapter, viewGroup, i);
    }
}
