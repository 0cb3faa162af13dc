/*
 * Home-screen widget provider for tickets that adds ticket-specific behaviour on top of
 * BaseAppWidgetProvider. updateTickets refreshes every placed instance while tickets are enabled,
 * and onEnabled calls it when the first instance appears. Row clicks carry an item type in their
 * fill-in extras; onItemClick turns these into opening a ticket or the login screen.
 */
package de.rendavia.mticket.services.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import de.rendavia.mticket.TickeosIntentBuilder;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.widget.WidgetConfig;
import de.rendavia.mticket.ticket.TickeosTicketActivity;
import de.tickeos.mobile.android.R;

import haf.ActionNameBuilder;

public class TicketsAppWidgetProvider extends BaseAppWidgetProvider {

    @SuppressWarnings("unused")
    private static final String TAG = "TicketsAppWidgetProvider";

    public static final String ACTION_RELOAD_TICKETS = ActionNameBuilder.build(TicketsAppWidgetProvider.class,
            ".ACTION_RELOAD_TICKETS");

    public static final String EXTRA_TYPE = ActionNameBuilder.build(TicketsAppWidgetProvider.class,
            ".TYPE");

    public static final String EXTRA_TICKET_ID = ActionNameBuilder.build(TicketsAppWidgetProvider.class,
            ".TICKET_ID");

    /**
     * Item types written into row fill-in intents by TicketsRemoteViewsFactory and read back in
     * onItemClick.
     */
    public static final int ITEMTYPE_LOGIN = 1;
    public static final int ITEMTYPE_TICKET = 2;

    /**
     * Does nothing if tickets are disabled or no widget of this provider is placed, so refreshList
     * always gets at least one id.
     */
    public static void updateTickets(Context context) {
        if (BackendManager.getInstance().isTicketsEnabled()) {
            final AppWidgetManager manager = AppWidgetManager.getInstance(context);
            final int[] ids = manager.getAppWidgetIds(new ComponentName(context, TicketsAppWidgetProvider.class));

            if (ids.length > 0) {
                refreshList(manager, ids);
            }
        }
    }

    @NonNull
    @Override
    public PendingIntent createPendingIntentForBroadcast(Context context) {
        final Intent reloadIntent = new Intent(context, TicketsAppWidgetProvider.class);
        reloadIntent.setAction(TicketsAppWidgetProvider.ACTION_RELOAD_TICKETS);
        // The fixed request code and explicit component keep one PendingIntent identity for every
        // call. FLAG_UPDATE_CURRENT refreshes its extras rather than creating a new one.
        return PendingIntent.getBroadcast(context, -531496959, reloadIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public RemoteViews onCreateViews(Context context, WidgetConfig config) {
        final RemoteViews views = super.onCreateViews(context, config);

        // Overrides the base empty-view text with the ticket-specific message.
        views.setTextViewText(R.id.tickeos_tv_empty, context.getText(R.string.tickeos_widget_empty_tickets));

        return views;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        updateTickets(context);
    }

    @Override
    public void onItemClick(final Context context, Intent intent) {
        Intent uiIntent;
        // A row with no type extra reads as -1 and falls through to the final return, so nothing
        // is opened.
        final int type = intent.getIntExtra(TicketsAppWidgetProvider.EXTRA_TYPE, -1);

        if (type == ITEMTYPE_TICKET) {
            final String ticket = intent.getStringExtra(TicketsAppWidgetProvider.EXTRA_TICKET_ID);

            // A ticket row without an id is ignored rather than opening an empty ticket screen.
            if (ticket == null) {
                return;
            }

            uiIntent = new Intent(context, TickeosTicketActivity.class);
            uiIntent.putExtra("ticket", ticket);
        } else if (type == ITEMTYPE_LOGIN) {
            uiIntent = new TickeosIntentBuilder().showLogin().create(context);
        } else {
            return;
        }

        // A widget click has no activity to start from, so NEW_TASK is required; CLEAR_TOP reuses
        // an existing instance of the target activity on that task.
        uiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(uiIntent);
    }
}
