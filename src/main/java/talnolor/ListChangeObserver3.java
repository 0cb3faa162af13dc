/*
 * On each change, stores the new list in the presenter's items before calling refresh, so refresh
 * works on the list that was just received.
 */
package talnolor;

import java.util.List;

public final class ListChangeObserver3 implements Observer2 {
    public final ItemListPresenter target;

    public ListChangeObserver3(ItemListPresenter presenter) {
        this.target = presenter;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        ItemListPresenter presenter = this.target;
        presenter.items = list;
        presenter.refresh();
    }
}
