/*
 * Push action that subscribes a push id to a list of topics. It looks up the channel stored for
 * the push id; if one exists, it calls the subscription service with the id, the topics and the
 * channel id, and returns the result of that suspending call. If no channel is stored, it throws a
 * PushException with code -4 and a localized message.
 */
package talnolor;

import android.content.Context;

import de.talnolor.common.R;

import java.util.List;

public final class PushRegistrationTask2 implements PushSubscriptionManager.PushAction<PushIdList> {

    public final Context context;
    public final String pushId;
    public final List<String> topics;

    public PushRegistrationTask2(String pushId, Context context, List<String> topics) {
        this.pushId = pushId;
        this.context = context;
        this.topics = topics;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final Object execute(Resumable<? super PushIdList> continuation) throws PushException {
        String id = this.pushId;
        Channel channelForUser = ChannelStorage.getChannelForUser(id);
        Context context2 = this.context;
        if (channelForUser != null) {
            SubscriptionService subscriptionService = ApiClientFactory.createSubscriptionService(context2);
            String channelId = channelForUser.id;
            List<String> list = this.topics;
            return subscriptionService.subscribe(id, list, channelId, (CoroutineFrame) continuation);
        }
        throw new PushException(-4, context2.getResources().getString(R.string.haf_error_push_not_set_up));
    }
}
