package talnolor;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The password prompt's OK: the entered password opens the debug screen when it is the right one.
 */
public final class LogPasswordConfirmListener implements DialogInterface.OnClickListener {
    public final AppInfoModel model;
    public final EditText input;

    public LogPasswordConfirmListener(AppInfoModel model, EditText input) {
        this.model = model;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        model.checkLogScreenPass(input.getText().toString());
    }
}
