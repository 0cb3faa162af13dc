/*
 * Menu action that opens HelpActivity, using a context it fetches from the provider each time it
 * is needed. It has a fixed item id, priority 0, and a tooltip key read from resources.
 */
package de.talnolor.app.menu.actions;

import android.content.Context;
import android.content.Intent;

import de.talnolor.android.R;

import talnolor.HelpActivity;
import talnolor.MenuActionItem;

public final class ShowEmergencyMenuAction extends MenuActionItem {

    public final ContextProvider contextProvider;

    public ShowEmergencyMenuAction(ContextProvider contextProvider) {
        super(R.string.haf_action_dial_emergency);
        this.contextProvider = contextProvider;
        setTitleResId(R.string.haf_action_dial_emergency);
        setIconResId(R.drawable.haf_action_warning);
    }

    @Override
    public final void execute() {
        // Fetching the context at execution time means the action holds no context of its own.
        final Context context = contextProvider.getContext();
        final Intent target = new Intent(context, HelpActivity.class);
        // Intent.FLAG_ACTIVITY_NO_ANIMATION suppresses the transition animation
        // when the emergency screen opens.
        target.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(target);
    }

    @Override
    public int getItemId() {
        return R.id.emergency_menu_item;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getTooltipKey() {
        // The key is resolved on each call, so the provider must be able to supply a context here
        // too.
        return contextProvider.getContext().getString(R.string.haf_tooltip_menuaction_help_key);
    }

    public interface ContextProvider {
        Context getContext();
    }

}
