/*
 * Runs the action of the menu entry at the clicked position when a dialog item is chosen.
 */
package talnolor;

import android.content.DialogInterface;

import java.util.List;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {

    public final List entries;

    public ChoiceClickListener(List list) {
        this.entries = list;
    }

    /**
     * The clicked position indexes the list directly, so list order must match the dialog's item
     * order.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int menuEntry) {
        ((ConnectionDetailsScreen.MenuEntry) this.entries.get(menuEntry)).action.run();
    }
}
