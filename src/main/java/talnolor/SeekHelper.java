package talnolor;

public final class SeekHelper {
    // Moves up until the index lies inside the current group's range, stepping the sink up for every node left.
    public static final void seekTo(SeekBuffer seekBuffer, SeekSink<Object> seekSink, int index) {
        int current;
        while (true) {
            int position = seekBuffer.position;
            if ((index <= position || index >= seekBuffer.limit) && (position != 0 || index != 0)) {
                seekBuffer.prepare();
                current = seekBuffer.position;
                if (SeekFlags.hasFlag30(seekBuffer.state, seekBuffer.readAt(current))) {
                    seekSink.emit();
                }
                seekBuffer.skip();
            } else {
                return;
            }
        }
    }
}
