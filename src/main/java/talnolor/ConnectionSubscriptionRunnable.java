/*
 * Chooses one of three paths when run. Subscriptions disabled shows an information dialog with
 * only OK. A pending subscription message shows that message with OK and Cancel, and the OK
 * listener gets the fragment, selection and connection so it can subscribe afterwards. Otherwise
 * the fragment subscribes straight away. The disabled flag and pending message are read from the
 * fragment when run executes, not when the runnable is created.
 */
package talnolor;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.android.R;
import de.talnolor.utils.StringUtils;

/**
 * Subscribes the connection for push notifications, or shows a dialog if subscriptions are
 * disabled or a pending subscription message has to be confirmed first.
 */
public final class ConnectionSubscriptionRunnable implements Runnable {

    public final AboFragment fragment;
    public final ConnectionHolder selection;
    /**
     * Despite its name, this field holds the connection to subscribe.
     */
    public final Connection callback;

    public ConnectionSubscriptionRunnable(AboFragment toTrack, ConnectionHolder selection, Connection track) {
        fragment = toTrack;
        this.selection = selection;
        callback = track;
    }

    @Override
    public final void run() {
        AboFragment fragment = this.fragment;
        if (fragment.subscriptionDisabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
            builder.g(R.string.haf_pushdialog_set_connection_alert);
            builder.b(R.string.haf_connection_subscription_disabled);
            builder.e(R.string.haf_ok, new DisabledInfoClickListener());
            builder.i();
        } else {
            String pendingSubscription = fragment.pendingSubscription;
            Connection callback = this.callback;
            ConnectionHolder selection = this.selection;
            if (pendingSubscription != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.g(R.string.haf_pushdialog_set_connection_alert);
                // The dialog text is built from the pending subscription value, so it is a
                // computed string rather than a resource id.
                String conSubscriptionMessage = StringUtils.getConSubscriptionMessage(fragment.requireContext(), fragment.pendingSubscription);
                // The builder calls here take resource ids, so the computed message is written
                // directly into the builder's parameters.
                builder.a.f = conSubscriptionMessage;
                builder.e(R.string.haf_ok, new ConfirmSubscriptionClickListener(fragment, selection, callback));
                builder.c(R.string.haf_cancel, new CancelSubscriptionClickListener());
                builder.i();
            } else {
                // With no pending message there is nothing to confirm, so the push subscription
                // starts immediately.
                fragment.subscribeToPush(callback, selection);
            }
        }
    }
}
