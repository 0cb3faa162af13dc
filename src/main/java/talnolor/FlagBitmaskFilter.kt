package talnolor

/**
 * The kinds of line filter the line filter screen's choice shows. A request with lines of its own
 * shows none of them (the screen's custom choice); no request field holds a step-free choice.
 */
enum class FlagBitmaskFilter {
    DEFAULT,
    NOT_ACCESSIBLE,
    ACCESSIBLE;

    companion object {
        /** DEFAULT for a request without lines, null for one that names its lines. */
        fun of(request: NavigationConfig): FlagBitmaskFilter? = if (request.lines.isEmpty()) DEFAULT else null
    }
}
