package talnolor

/**
 * An action row of a location search, listed between its notices and its results: its kind, the
 * title and the icon it shows.
 */
class RecentSuggestion(val type: Type, val title: CharSequence, val icon: Int) {
    enum class Type { CURRENT_POS }
}
