/*
 * Deletes a push channel only after two confirmations: a first prompt through ConfirmDialogs, then
 * a yes/no dialog whose positive button asks the channel manager to delete the channel.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.net.ConfirmDialogs;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.ui.notification.adapter.PushChannelManager;

@KeepViewModel
public class PushChannelActions {
    final PushChannelManager channelManager;
    private final Context context;

    public PushChannelActions(Context context, PushChannelManager channelManager) {
        this.context = context;
        this.channelManager = channelManager;
    }

    public void deleteChannel(PushChannelViewModel channelInfo) {
        // Nothing is deleted here; deletion can only continue through the callback handed to
        // ConfirmDialogs.
        ConfirmDialogs.confirm(context, () -> confirmChannelDelete(channelInfo));
    }

    final void confirmChannelDelete(PushChannelViewModel channelInfo) {
        // The "no" button has a null listener, so choosing it only closes the dialog.
        new AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.haf_push_confirm_channel_delete))
            .setPositiveButton(R.string.haf_yes, (dialog, which) -> channelManager.deleteChannel(channelInfo))
            .setNegativeButton(R.string.haf_no, null)
            .show();
    }

}
