/*
 * Reacts to a radio button check. It reports the option click to the listener and then, if the
 * checked id points to a non-null item in the adapter's list, sets that item as the value under
 * the adapter's key.
 */
package talnolor;

import android.widget.RadioGroup;

public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final RequestOptionsUi listener;
    public final SingleOption selection;
    public final ItemList adapter;

    public RadioGroupCheckListener(RequestOptionsUi onSingleOptionViewActionsListener, SingleOption radioGroupOption, ItemList optionItemAdapter) {
        this.listener = onSingleOptionViewActionsListener;
        this.selection = radioGroupOption;
        this.adapter = optionItemAdapter;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // RadioGroup reports -1 when the check is cleared, and nothing is reported then.
        if (i >= 0) {
            SingleOption radioGroupOption = selection;
            RequestOptionsUi onSingleOptionViewActionsListener = listener;
            onSingleOptionViewActionsListener.onOptionClicked(radioGroupOption);
            ItemList optionItemAdapter = adapter;
            // The checked id is used directly as a list index, so button ids must match item
            // positions starting at 0.
            Object item = optionItemAdapter.getItems().get(i);
            if (item != null) {
                onSingleOptionViewActionsListener.setOption(item, optionItemAdapter.getKey());
            }
        }
    }
}
