/*
 * Counts down the model's detailLevel on each run; on reaching zero it checks the saved
 * log_screen_pass preference with checkLogScreenPass. If that returns false, it shows a titled
 * dialog whose OK button passes the model and a digit field to LogPasswordConfirmListener.
 */
package talnolor;

import android.widget.EditText;

import de.talnolor.android.R;

public final class LogPasswordPrompt implements Runnable {
    public final AppInfoModel prompter;

    public LogPasswordPrompt(AppInfoModel prompter) {
        this.prompter = prompter;
    }

    @Override
    public final void run() {
        AppInfoModel model = this.prompter;
        // Asks for the log screen password once the counter runs out, then resets it.
        if (--model.detailLevel == 0) {
            androidx.fragment.app.FragmentActivity activity = model.activity;
            if (!model.checkLogScreenPass(PreferencesUtils.getDefaultSharedPreferences(activity).getString("log_screen_pass", null))) {
                EditText editText = new EditText(activity);
                // 2 is InputType.TYPE_CLASS_NUMBER, so the keyboard offers digits.
                editText.setInputType(2);
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                builder.setTitle(R.string.haf_log_pass_prompt);
                builder.setView(editText);
                builder.setPositiveButton(R.string.haf_ok, new LogPasswordConfirmListener(model, editText));
                builder.show();
            }
            // The reset happens whether or not a dialog appeared, so three more runs are needed
            // before the next check.
            model.detailLevel = 3;
        }
    }
}
