package talnolor;

import de.talnolor.net.UrlFactory;

import java.util.function.BiFunction;

public final class LocalizedUrlFunction implements BiFunction {
    public final AppSettings owner;

    public LocalizedUrlFunction(AppSettings owner) {
        this.owner = owner;
    }

    /**
     * The link is localized with the context; its language markers take the app's language.
     */
    @Override
    public final Object apply(Object url, Object langCode) {
        String url1 = (String) url;
        String langCode1 = (String) langCode;
        return UrlFactory.localizeUrl(owner.getContext(), url1);
    }
}
