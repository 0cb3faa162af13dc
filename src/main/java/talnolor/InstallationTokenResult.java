/*
 * Holds an installation token with its creation and expiry timestamps, and gives value equality
 * against any TokenResult.
 */
package talnolor;

public final class InstallationTokenResult extends TokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    public InstallationTokenResult(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public long getTokenCreationTimestamp() {
        return tokenCreationTimestamp;
    }

    @Override
    public long getTokenExpirationTimestamp() {
        return tokenExpirationTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TokenResult) {
            TokenResult that = (TokenResult) o;
            // Compares through the getters, so any TokenResult with the same token and timestamps
            // counts as equal. A null token here throws NullPointerException.
            return this.token.equals(that.getToken())
                    && this.tokenExpirationTimestamp == that.getTokenExpirationTimestamp()
                    && this.tokenCreationTimestamp == that.getTokenCreationTimestamp();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes each field in turn by multiplying by 1000003 and XORing. Each long is folded to an
        // int by XORing its high and low 32 bits. A timestamp of 4294967297, which is 2^32 plus 1,
        // therefore folds to 0.
        int h = 1;
        h *= 1000003;
        h ^= this.token.hashCode();
        h *= 1000003;
        h ^= (int) ((this.tokenExpirationTimestamp >>> 32) ^ this.tokenExpirationTimestamp);
        h *= 1000003;
        h ^= (int) ((this.tokenCreationTimestamp >>> 32) ^ this.tokenCreationTimestamp);
        return h;
    }

    @Override
    public String toString() {
        // The token value appears in full in the returned text.
        return "InstallationTokenResult{"
                + "token=" + token + ", "
                + "tokenExpirationTimestamp=" + tokenExpirationTimestamp + ", "
                + "tokenCreationTimestamp=" + tokenCreationTimestamp
                + "}";
    }
}
