/*
 * Bundles an account with its requested scopes, two token type strings and the DEFAULT AuthOptions
 * policy, all fixed at construction. Builder only holds mutable account, scope set and token type
 * fields.
 */
package talnolor;

import android.accounts.Account;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AccountAuthRequest {
    public Integer cachedHashCode;
    public final Account account;
    public final Set scopes;
    public final Map extras;
    public final String tokenType;
    public final String authTokenType;
    public final AuthOptions policy;
    public final Set allScopes;

    public AccountAuthRequest(Account account, Set scopes, String tokenType, String authTokenType) {
        Set emptySet;
        AuthOptions policy = AuthOptions.DEFAULT;
        this.account = account;
        // A null scopes argument becomes the empty set; otherwise scopes is a read-only view, so
        // later changes to the caller's set still show through it.
        if (scopes == null) {
            emptySet = Collections.emptySet();
        } else {
            emptySet = Collections.unmodifiableSet(scopes);
        }
        this.scopes = emptySet;
        this.extras = Collections.emptyMap();
        this.tokenType = tokenType;
        this.authTokenType = authTokenType;
        this.policy = policy;
        // allScopes starts as its own HashSet copy of scopes; extras was set to the empty map
        // above, so the loop finds no values and allScopes matches scopes.
        HashSet hashSet = new HashSet(this.scopes);
        for (EmptyFlag emptyFlag : (Collection<EmptyFlag>) this.extras.values()) {
            hashSet.addAll((Collection) null);
        }
        this.allScopes = Collections.unmodifiableSet(hashSet);
    }

    public static final class Builder {
        public Account account;
        public ScopeSet scopes;
        public String authTokenType;
        public String tokenType;
    }
}
