package talnolor;

/**
 * Highlights matches in the location item, preferring the suggestion's name over the typed text.
 */
public final class TextFieldSuggestionResolver implements Function2 {
    public final LocationSearchItem item;

    public TextFieldSuggestionResolver(LocationSearchItem location) {
        this.item = location;
    }

    @Override
    public final Object invoke(Object userInput, Object selectedSuggestion) {
        CharSequence userInput2 = (CharSequence) userInput;
        SearchSuggestion suggestion = (SearchSuggestion) selectedSuggestion;
        LocationSearchItem item = this.item;
        if (suggestion != null) {
            String name = suggestion.name;
            // A suggestion without a name falls back to the user input.
            if (name != null) {
                userInput2 = name;
            }
        }
        // Returns null only when there is neither input nor a named suggestion.
        return userInput2 != null ? item.highlightMatches(userInput2) : null;
    }
}
