package talnolor;

import android.view.ViewGroup;

import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter;

/**
 * A row of an expanded entry's child, inflated inside the nested wrapper layout.
 */
public final class NestedDrawerViewHolder extends DrawerViewHolder {
    public NestedDrawerViewHolder(TalnolorDrawerAdapter adapter, ViewGroup parent, int wrapperLayoutId) {
        super(adapter, parent, wrapperLayoutId);
    }
}
