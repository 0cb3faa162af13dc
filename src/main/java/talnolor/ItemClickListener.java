/*
 * Click listener for one adapter row: it captures the row position when created and, on click,
 * passes it to the adapter's relay listener; it does nothing if no relay is set.
 */
package talnolor;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemListAdapter.Holder owner;
    public final int position;

    public ItemClickListener(ItemListAdapter.Holder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ItemClickRelay clickRelay = this.owner.this$0.clickRelay;
        if (clickRelay != null) {
            clickRelay.listener.onItemClick(this.position);
        }
    }
}
