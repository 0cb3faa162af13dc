/*
 * Immutable timed frame pairing a frame source and timestamp with frame data, which getData
 * returns as a FramePayload.
 */
package talnolor;

public final class TimedFrame extends AbstractTimedFrame {
    public final FrameData data;
    public final FrameSource source;
    public final long timestamp;

    public TimedFrame(FrameSource frameSource, long j, FrameData frameData) {
        this.source = frameSource;
        this.timestamp = j;
        this.data = frameData;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final FrameSource getSource() {
        return this.source;
    }

    @Override
    public final FramePayload getData() {
        return this.data;
    }
}
