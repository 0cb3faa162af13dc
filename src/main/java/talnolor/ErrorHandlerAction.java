/*
 * Failure callback for a search item. It refreshes the RecyclerView adapter and the navigator
 * list, then publishes the stored error message. The message is posted only when the adapter and
 * navigator together hold at least one entry. It returns the unit value.
 */
package talnolor;

import androidx.recyclerview.widget.RecyclerView;

public final class ErrorHandlerAction implements UnaryFunction {

    public final SearchItem viewModel;

    public final CharSequence errorMessage;

    public ErrorHandlerAction(SearchItem searchItem, CharSequence charSequence) {
        this.viewModel = searchItem;
        this.errorMessage = charSequence;
    }

    @Override
    public final Object invoke(Object input) {
        Throwable th = (Throwable) input;
        SearchItem searchItem = this.viewModel;
        RecyclerView.Adapter<?> adapter = searchItem.adapter;
        // Each refresh is skipped independently when its target is null.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        BaseListAdapter navigator = searchItem.navigator;
        if (navigator != null) {
            navigator.update();
        }
        RecyclerView.Adapter<?> adapter2 = searchItem.adapter;
        if (adapter2 != null && searchItem.navigator != null) {
            int itemCount = adapter2.getItemCount();
            // For example, an adapter with 0 items and a navigator of size 2 gives 2, so the
            // message is posted; with both empty nothing is posted. postValue allows the call from
            // a background thread.
            if (searchItem.navigator.size() + itemCount > 0) {
                searchItem.resultLiveData.postValue(this.errorMessage);
            }
        }
        return UnitValue.INSTANCE;
    }
}
