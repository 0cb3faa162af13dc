package talnolor

/** A source of expanded content for a location's flyout. */
interface LocationSource {
    /** The content for the location, or null when this source has none for it. */
    fun create(location: Location): ViewStateHolder?

    /** The name the flyout shows and is tracked by while this source's content is shown. */
    fun label(location: Location): String?
}
