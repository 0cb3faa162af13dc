/*
 * Carries the wait in milliseconds before the next request and compares by value against any
 * RetryInfo. equals looks only at that wait, so a different RetryInfo subtype with the same wait
 * counts as equal.
 */
package talnolor;

public final class LogResponse extends RetryInfo {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override // talnolor.RetryInfo
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            return (obj instanceof RetryInfo) && this.nextRequestWaitMillis == ((RetryInfo) obj).getNextRequestWaitMillis();
        }
        return true;
    }

    public final int hashCode() {
        long millis = this.nextRequestWaitMillis;
        // Folds the long into an int as Long.hashCode does, then XORs 1000003; a wait of 1 gives 1
        // ^ 1000003 = 1000002.
        return ((int) (millis ^ (millis >>> 32))) ^ 1000003;
    }

    public final String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
