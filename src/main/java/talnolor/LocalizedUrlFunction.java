package talnolor;

import de.talnolor.net.UrlFactory;

import java.util.function.BiFunction;

public final class LocalizedUrlFunction implements BiFunction {
    public final AppSettings owner;

    public LocalizedUrlFunction(AppSettings owner) {
        this.owner = owner;
    }

    /**
     * The localized link is built from the context and the language code.
     */
    @Override
    public final Object apply(Object url, Object langCode) {
        String url1 = (String) url;
        String langCode1 = (String) langCode;
        return UrlFactory.localizeUrl(owner.getContext(), langCode1);
    }
}
