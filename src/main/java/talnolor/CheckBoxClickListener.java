/*
 * Click listener for one checkbox option: it selects the option on the presenter, then stores the
 * box's checked state under that option's key.
 */
package talnolor;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxClickListener implements android.view.View.OnClickListener {

    public final RequestOptionsUi presenter;

    public final SingleOption item;

    public final CheckBox checkBox;

    public CheckBoxClickListener(RequestOptionsUi requestoptionsui, SingleOption singleoption, CheckBox checkbox) {
        presenter = requestoptionsui;
        item = singleoption;
        checkBox = checkbox;
    }

    @Override
    public final void onClick(View view) {
        RequestOptionsUi requestoptionsui = presenter;
        SingleOption singleoption = item;
        // Selection runs before the stored value changes; CheckBox toggles before calling onClick,
        // so isChecked reports the new state.
        requestoptionsui.selectOption(singleoption);
        requestoptionsui.setOption(checkBox.isChecked(), singleoption.key);
    }
}
