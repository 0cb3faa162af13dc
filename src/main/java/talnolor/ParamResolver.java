/*
 * Finds a value in a two-level map: first the inner map stored under the URI's string form, then
 * the entry under the key, joined with the prefix through StringConcat.concat when the prefix is
 * non-null. A null URI or no inner map gives null.
 */
package talnolor;

import android.net.Uri;

public final class ParamResolver implements UrlParamProvider {
    public final ParamMap<String, ParamMap<String, String>> params;

    public ParamResolver(ParamMap<String, ParamMap<String, String>> paramMap) {
        this.params = paramMap;
    }

    @Override
    public final String resolve(Uri uri, String prefix, String key) {
        ParamMap<String, String> uriParams;
        if (uri != null) {
            String uriString = uri.toString();
            uriParams = this.params.get(uriString);
        } else {
            uriParams = null;
        }
        if (uriParams == null) {
            return null;
        }
        return uriParams.get(prefix != null ? StringConcat.concat(prefix, key) : key);
    }
}
