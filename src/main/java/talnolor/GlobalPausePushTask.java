package talnolor;

import android.content.Context;

import de.talnolor.common.R;

public final class GlobalPausePushTask implements PushTasks.PushAction<Boolean> {

    public final String pushId;
    public final Context context;
    public final boolean pause;

    public GlobalPausePushTask(Context context, String pushId, boolean pause) {
        this.pushId = pushId;
        this.context = context;
        this.pause = pause;
    }

    @Override
    public Object execute(e22<? super Boolean> continuation) throws PushException {
        String pushId0 = pushId;
        Channel channel = ChannelStorage.getChannelForUser(pushId0);
        if (channel == null) {
            throw new PushException(-4,
                    context.getString(R.string.haf_error_push_global_pause_failed));
        }
        channel.active = !pause;

        ApiService service = ApiClientFactory.createSubscriptionService(
                context
        );
        return service.updateChannel(pushId0, channel, (g22) continuation);
    }

    @Override
    public void cleanup() {
    }
}
