/*
 * Dialog click handler that dismisses the dialog, stores the tag of the navigation stack at the
 * clicked index under mainstack in the appstack preferences, then runs the change callback.
 */
package talnolor;

import android.content.DialogInterface;

public final class TagStackDialogClickListener implements DialogInterface.OnClickListener {
    public final ActionContext action;
    public final SettingsFragment.MainStackItem item;

    public TagStackDialogClickListener(SettingsFragment.MainStackItem mainStackItem, ActionContext changeCallback) {
        this.item = mainStackItem;
        this.action = changeCallback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        SettingsFragment.MainStackItem mainStackItem = this.item;
        mainStackItem.getClass();
        dialogInterface.dismiss();
        // The clicked position is used directly as an index into navActions, so it must be within
        // that list.
        StorageUtils.getPrefs("appstack").put("mainstack", ((NavigationStack) mainStackItem.navActions.get(i10)).getTag());
        this.action.run();
    }
}
