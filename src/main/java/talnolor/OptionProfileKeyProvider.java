package talnolor;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the preference key for the options profile: the screen's configured key prefix followed
 * by "optionProfile". A null prefix is treated as empty.
 */
public final class OptionProfileKeyProvider implements Function0 {
    public final ConnectionOptionsScreen screen;

    public OptionProfileKeyProvider(ConnectionOptionsScreen connectionOptionsScreen) {
        this.screen = connectionOptionsScreen;
    }

    @Override
    public final Object invoke() {
        String str = this.screen.getOptionsConfig().keyPrefix;
        return (str == null ? "" : str).concat("optionProfile");
    }
}
