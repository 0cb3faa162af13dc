/*
 * Key for an API client: two keys are equal when their Api, options and scope tag all match. The
 * hash over those three values is computed once, in the constructor.
 */
package talnolor;

import java.util.Arrays;

public final class ServiceKey<O extends Api.Options> {

    public final Api api;

    public final Api.Options clientOption;

    public final String scopeTag;

    public final int hash;

    public ServiceKey(Api api, Api.Options clientOption, String scopeTag) {
        this.api = api;
        this.clientOption = clientOption;
        this.scopeTag = scopeTag;
        // All three fields are final, so the hash computed here stays consistent with equals.
        this.hash = Arrays.hashCode(new Object[]{api, clientOption, scopeTag});
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof ServiceKey)) {
            return false;
        }
        ServiceKey serviceKey = (ServiceKey) other;
        return ObjectUtils.equal(this.api, serviceKey.api) && ObjectUtils.equal(this.clientOption, serviceKey.clientOption) && ObjectUtils.equal(this.scopeTag, serviceKey.scopeTag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

}
