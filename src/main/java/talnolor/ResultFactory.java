package talnolor;

/**
 * Builds a ChannelResultHandler for a select clause over the stored channel.
 */
public final class ResultFactory implements ComposeFunction3 {
    public final Channel channel;

    public ResultFactory(Channel channel) {
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument must be a SelectInstance and the second is ignored.
        return new ChannelResultHandler(obj3, this.channel, (SelectInstance) obj);
    }
}
