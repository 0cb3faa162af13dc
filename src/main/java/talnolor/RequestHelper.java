package talnolor;

import android.content.Context;
import android.content.Intent;

import de.talnolor.app.menu.navigationactions.StackNavigationAction;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.ui.takemethere.view.TakeMeThereItemView;

/**
 * The take-me-there bar's edit listener of a screen: an item to edit opens the take-me-there
 * editing stack ("editTakeMe") in the main activity.
 */
public class RequestHelper implements TakeMeThereItemView.EditItemClickListener {
    public final Context context;

    public RequestHelper(Context context) {
        this.context = context;
    }

    @Override
    public void onEditItemClick(SmartLocationCandidate candidate) {
        Intent intent = new Intent()
                .setClassName(context, "de.talnolor.main.TalnolorApp")
                .setAction(StackNavigationAction.ACTION_SHOW_STACK)
                .putExtra(StackNavigationAction.EXTRA_STACK, "editTakeMe");
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
