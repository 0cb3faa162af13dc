/*
 * Options description provider that always returns an empty string.
 */
package talnolor;

import de.talnolor.utils.OptionDescriptionProvider;

public final class EmptyOptionsDescription implements OptionDescriptionProvider {
    @Override
    public final String getOptionsDescription() {
        return "";
    }
}
