/*
 * When clicked, shows a yes/no confirmation dialog before deleting a channel. Only the yes button
 * runs ChannelDeleteConfirm, which gets the holder's adapter and the delete callback.
 */
package talnolor;

import android.view.View;

import de.talnolor.android.R;

public final class ChannelDeleteClickListener implements View.OnClickListener {
    public final ChannelAdapter.ChannelHolder holder;
    public final ChannelDeleteCallback channelDeleteCallback;

    public ChannelDeleteClickListener(ChannelAdapter.ChannelHolder channelHolder, ChannelDeleteCallback channelDeleteCallback) {
        this.holder = channelHolder;
        this.channelDeleteCallback = channelDeleteCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChannelAdapter channelAdapter = this.holder.adapter;
        androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(view.getContext());
        // The message is set straight on the builder's inner field, using text taken from the
        // clicked view's context.
        builder.a.f = view.getContext().getString(R.string.haf_push_confirm_channel_delete);
        builder.e(R.string.haf_yes, new ChannelDeleteConfirm(channelAdapter, this.channelDeleteCallback));
        // The no button gets a null listener, so declining runs no delete code.
        builder.c(R.string.haf_no, null);
        builder.i();
    }
}
