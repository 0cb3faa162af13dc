package talnolor

/** A search row's subtitle: the location's description where the row shows details, else none. */
class SubtitleResolver(private val owner: LocationSearchItem) : (CharSequence?, Suggestion?) -> CharSequence? {
    override fun invoke(subtitle: CharSequence?, suggestion: Suggestion?): CharSequence? =
        if (owner.showDetails) subtitle else null
}
