/*
 * Pauses or resumes every push notification of one user as a suspendable push action. It looks up
 * the user's stored channel, sets its active flag from the pause argument and passes the channel
 * to the subscription service, returning that call's result, which may be a suspension marker. A
 * missing channel fails with a PushException.
 */
package talnolor;

import android.content.Context;

import de.talnolor.common.R;

import haf.PushApi;
import kotlin.coroutines.Continuation;

public final class GlobalPausePushTask implements PushSubscriptionManager.PushAction<Boolean> {

    public final String pushId;
    public final Context context;
    public final boolean pause;

    public GlobalPausePushTask(Context context, String pushId, boolean pause) {
        this.pushId = pushId;
        this.context = context;
        this.pause = pause;
    }

    @Override
    public Object execute(Continuation<? super Boolean> continuation) throws PushException {
        Channel channel = ChannelStorage.getChannelForUser(pushId);
        if (channel == null) {
            // With no stored channel, this fails with code -4 and the localized global-pause error
            // text.
            throw new PushException(-4,
                    context.getString(R.string.haf_error_push_global_pause_failed));
        }
        // Active is the inverse of pause, so pause=true deactivates the channel.
        channel.setActive(!pause);

        PushApi service = ApiClientFactory.INSTANCE.createSubscriptionService(
                context
        );
        return service.isChannelSubscribed(pushId, channel, continuation);
    }

    /**
     * Nothing to release.
     */
    @Override
    public void cleanup() {
    }
}
