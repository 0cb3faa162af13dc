/*
 * Drives the message screen for one push subscription, identified by messageId. update reloads the
 * subscription from PushStorage, rebuilds and sorts its messages into the adapter and sets the
 * bindable header fields; when the subscription can no longer be loaded, the listener is told
 * instead. The details and alternatives buttons depend on the subscription type and on config
 * flags, and their clicks hand either a connection request or an asynchronous connection load to
 * the listener. A local broadcast receiver for the UI-update action can be registered while the
 * screen is active.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppConfig;
import de.talnolor.data.DateTimeValue;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.notification.storage.PushStorage;
import de.talnolor.notification.tasks.PushConnectionLoader;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.notification.adapter.MessageListAdapter;
import de.talnolor.utils.PushTextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageList extends BaseObservable {
    final MessageListAdapter messageAdapter;
    Context context;
    MessageListListener listener;
    String messageId;
    private String departure;
    private String arrival;
    private int imageResource;
    private String subText;
    private String statusText;
    private MessageListUpdateReceiver receiver;

    public MessageList(Context context, String messageId, MessageListListener listener) {
        this.context = context;
        this.messageId = messageId;
        this.listener = listener;
        messageAdapter = new MessageListAdapter(this.context);
    }

    public void update() {
        // The subscription is read fresh from storage on every update, so stored changes show up
        // here.
        PushSubscription push = PushStorage.getPush(context, messageId);

        if (push != null) {
            List<Message> messages = new ArrayList<>();
            for (int i = 0; i < push.getMessageCount(); i++) {
                DateTimeValue date = push.getMessageDate(i);
                boolean unread = push.isMessageUnread(i);

                Message message = new Message(context);
                message
                    .setImageResource(
                        push.getType() == 3 ? R.drawable.haf_ic_push_interval : R.drawable.haf_ic_connection
                    )
                    .setDate(date)
                    .setMainText(push.getMessageText(context, i))
                    .setUnread(unread)
                    .setOnClickListener(new PushMessageClickListener(this, push, messageId));
                messages.add(message);
            }

            // The header icon follows the same type rule as the message icons.
            imageResource = push.getType() == 3 ? R.drawable.haf_ic_push_interval : R.drawable.haf_ic_connection;
            departure = push.getDepartureName();
            arrival = push.getArrivalName();
            subText = PushTextUtils.getSubText(context, push);
            updateStatusText(push.getInactiveType());
            // Sorted by Message.compareTo: unread first, then newest first.
            Collections.sort(messages);

            // Swapping the messages and notifying under the adapter's lock keeps both steps
            // together for any other code that locks the same adapter.
            synchronized (messageAdapter) {
                messageAdapter.setMessages(messages);
                messageAdapter.notifyDataChanged();
            }
        }
        else {
            // A subscription that can no longer be loaded is reported through onPushRemoved rather
            // than shown as an empty list.
            listener.onPushRemoved();
        }
    }

    final void updateStatusText(@Nullable String inactiveType) {
        // A null type clears the status text, which hides the status line through
        // isStatusTextVisible.
        if (inactiveType == null) {
            statusText = null;
        }
        else {
            switch (inactiveType) {
                case "NOT_MATCHING":
                    statusText = context.getString(R.string.haf_push_not_matching);
                    break;
                case "INVALID":
                    statusText = context.getString(R.string.haf_push_invalid);
                    break;
                case "EXPIRED":
                    statusText = context.getString(R.string.haf_push_expired);
                    break;
                case "DEACTIVATED_BY_USER":
                    statusText = context.getString(R.string.haf_push_deactivated_by_user);
                    break;
                case "SNOOZED_TODAY":
                    statusText = context.getString(R.string.haf_push_snoozed_today);
                    break;
                // Unknown types also clear the status text.
                default:
                    statusText = null;
                    break;
            }
        }

        // Bound views are notified on every call, even when the text did not change.
        notifyPropertyChanged(96);
        notifyPropertyChanged(82);
        notifyPropertyChanged(1);
    }

    @Bindable
    public String getHeaderContentDescription() {
        // The status is filled in only when it is visible; otherwise an empty string takes its
        // place in the format.
        return context.getString(
            R.string.haf_descr_push_connection_alert,
            getDeparture(),
            getArrival(),
            getSubText(),
            isStatusTextVisible() ? getStatusText() : ""
        );
    }

    public void markAllMessagesRead() {
        // Storage is updated first, then the broadcast uses the same UI-update action that this
        // class and GlobalMessageList listen for.
        PushStorage.markAllRead(context, messageId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
    }

    public CustomListAdapter getMessageAdapter() {
        return messageAdapter;
    }

    @Bindable
    public int getImageResource() {
        return imageResource;
    }

    @Bindable
    public String getDeparture() {
        return departure;
    }

    @Bindable
    public String getArrival() {
        return arrival;
    }

    @Bindable
    public String getSubText() {
        return subText;
    }

    @Bindable
    public boolean getHasSubText() {
        return subText != null && subText.length() > 0;
    }

    @Bindable
    public String getStatusText() {
        return statusText;
    }

    @Bindable
    public boolean isStatusTextVisible() {
        return statusText != null;
    }

    @Bindable
    public boolean isAlternativesAvailable() {
        PushSubscription push = PushStorage.getPush(context, messageId);
        // Only type 2 offers alternatives, and only while the config flag, which defaults to true,
        // allows it.
        return push != null && push.getType() == 2 && AppConfig.getInstance().getBoolean("PUSH_MESSAGE_LIST_SHOW_ALTERNATIVES_BUTTON", true);
    }

    public boolean isDetailsAvailable() {
        PushSubscription push = PushStorage.getPush(context, messageId);
        // Types 2 and 3 have details, again subject to a config flag that defaults to true.
        return push != null && (push.getType() == 2 || push.getType() == 3) && AppConfig.getInstance().getBoolean("PUSH_MESSAGE_LIST_SHOW_DETAILS_BUTTON", true);
    }

    public void onDetailsClick() {
        PushSubscription push = PushStorage.getPush(context, messageId);

        // Type 3 opens the stored connection request at once; all messages are marked read first,
        // and the returned states are set on the push that is passed along.
        if (push != null && push.getType() == 3) {
            ConnectionRequest request = push.getConnectionRequest();
            // The request time is taken from the subscription, using the current time as the base.
            request.setRequestTime(push.getRequestTime(new DateTimeValue()));

            push.setMessageStates(PushStorage.markAllRead(context, messageId));
            listener.showConnection(push, request);
        }
        else if (push != null && push.getType() == 2) {
            // Type 2 first loads the connection; progress and a cancel listener are handed over
            // before loading starts, so the load can be stopped.
            PushConnectionLoader task = new PushConnectionLoader(context, push);
            String text = context.getResources().getString(R.string.haf_push_load_connection);
            listener.showProgress(text, new LoadConnectionCancelListener(this, task));
            task.load(new LoadConnectionCallback(this));
        }
    }

    public void onAlternativesClick() {
        PushSubscription push = PushStorage.getPush(context, messageId);

        if (push != null) {
            ConnectionRequest request = push.getConnectionRequest();
            request.setRequestTime(push.getRequestTime(new DateTimeValue()));
            // Passes null for the subscription, unlike the details path.
            listener.showConnection(null, request);
        }
    }

    public void startListenForUpdates() {
        // Registers only once; repeated calls keep the existing receiver.
        if (receiver == null) {
            receiver = new MessageListUpdateReceiver(this);
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_UI"));
        }
    }

    public void stopListenForUpdates() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        receiver = null;
    }

}
