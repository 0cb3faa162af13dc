package talnolor;

/**
 * Colours of realtime times: neutral, delayed, on time, changed and cancelled. Colours are packed Compose colour values.
 */
public final class RealtimeColors {
    public final long neutral;
    public final long red;
    public final long green;
    public final long yellow;
    public final long cancelled;

    public RealtimeColors(long neutral, long red, long green, long yellow, long cancelled) {
        this.neutral = neutral;
        this.red = red;
        this.green = green;
        this.yellow = yellow;
        this.cancelled = cancelled;
    }
}
