package talnolor;

import kotlin.jvm.functions.Function2;

/**
 * Highlights matches in the location item's title, preferring the suggestion's name over the
 * location's.
 */
public final class TextFieldSuggestionResolver implements Function2<Location, Suggestion, CharSequence> {
    public final LocationSearchItem item;

    public TextFieldSuggestionResolver(LocationSearchItem location) {
        this.item = location;
    }

    @Override
    public final CharSequence invoke(Location location, Suggestion suggestion) {
        CharSequence title = location != null ? location.getName() : null;
        LocationSearchItem item = this.item;
        if (suggestion != null) {
            String name = suggestion.getName();
            // A suggestion without a name falls back to the location's name.
            if (name != null) {
                title = name;
            }
        }
        // Returns null only when there is neither a location nor a named suggestion.
        return title != null ? item.highlightMatches(title) : null;
    }
}
