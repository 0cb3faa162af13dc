/*
 * An immutable set of three millisecond readings: epoch, elapsed realtime and uptime. Equality
 * works against any AutoValueTriple, and the hash mixes the three longs.
 */
package talnolor;

public final class StartupTime extends AutoValueTriple {
    public final long epochMillis;
    public final long elapsedRealtimeMillis;
    public final long uptimeMillis;

    public StartupTime(long j, long j2, long j3) {
        this.epochMillis = j;
        this.elapsedRealtimeMillis = j2;
        this.uptimeMillis = j3;
    }

    @Override
    public final long elapsedRealtimeMillis() {
        return this.elapsedRealtimeMillis;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AutoValueTriple)) {
            return false;
        }
        AutoValueTriple autoValueTriple = (AutoValueTriple) obj;
        // Comparison goes through the accessors, so another AutoValueTriple with the same three
        // values counts as equal.
        return this.epochMillis == autoValueTriple.epochMillis() && this.elapsedRealtimeMillis == autoValueTriple.elapsedRealtimeMillis() && this.uptimeMillis == autoValueTriple.uptimeMillis();
    }

    @Override
    public final long epochMillis() {
        return this.epochMillis;
    }

    public final int hashCode() {
        long j = this.epochMillis;
        // Each long is folded to an int by XOR of its high and low halves: 5 folds to 5, and 2^32
        // folds to 1. The folds are then combined as ((epoch ^ 1000003) * 1000003 ^ elapsed) *
        // 1000003 ^ uptime, with int overflow wrapping.
        return (((int) (this.uptimeMillis ^ (this.uptimeMillis >>> 32))) ^ ((((((int) ((j >>> 32) ^ j)) ^ 1000003) * 1000003) ^ ((int) ((this.elapsedRealtimeMillis >>> 32) ^ this.elapsedRealtimeMillis))) * 1000003));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StartupTime{epochMillis=");
        sb.append(this.epochMillis);
        sb.append(", elapsedRealtime=");
        sb.append(this.elapsedRealtimeMillis);
        sb.append(", uptimeMillis=");
        sb.append(this.uptimeMillis);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final long uptimeMillis() {
        return this.uptimeMillis;
    }
}
