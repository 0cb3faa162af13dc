/*
 * Backs one row of a location search list. Each exposed LiveData combines a source from
 * LocationDisplayBase with queryTrigger, locationData or the optional cachedFlow through
 * multiMapLiveData and a resolver object. The overridden properties route the row's slots to these
 * LiveData fields. Callers set query and rank directly. highlightMatches bolds the parts of a text
 * that start with words of the current query.
 */
package talnolor

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.Text
import de.talnolor.utils.livedata.multiMapLiveData
import java.util.Locale
import java.util.regex.Pattern

class LocationSearchItem(
    context: Context,
    location: Location,
    @JvmField val showDetails: Boolean,
    cachedFlow: LiveData<GeoPositioning>?
) : LocationDisplayBase(context, location) {
    /**
     * The current query of the user in this location search
     */
    var query: String? = null

    /**
     * The rank of this location
     */
    var rank: Int = 0
    @JvmField
    val queryTrigger = MutableLiveData<Suggestion?>(null)
    @JvmField
    val title: LiveData<CharSequence?> = multiMapLiveData(
        titleData,
        queryTrigger, TextFieldSuggestionResolver(
            this
        )
    )
    @JvmField
    val icon: LiveData<Drawable?>
    @JvmField
    val subtitleText: LiveData<CharSequence?>
    @JvmField
    val details: LiveData<Text?>
    @JvmField
    val enabled: LiveData<Boolean>

    /**
     * Runs after title's initializer, so every combined field is set once construction ends.
     * details falls back to a LiveData holding null when no cachedFlow is given.
     */
    init {
        icon = multiMapLiveData(
            iconData,
            queryTrigger, DrawableOverride()
        )
        subtitleText = multiMapLiveData(
            subtitleSource,
            queryTrigger, SubtitleResolver(
            this
        )
        )
        details = if (cachedFlow != null) multiMapLiveData(
            locationData,
            cachedFlow, DistanceTextProvider(
                this
            )
        ) else MutableLiveData<Text?>(null)
        enabled = multiMapLiveData(
            multiLabelData, queryTrigger, locationData, RouteVisibilityCondition(
                this
            )
        )
    }

    /**
     * Hands rank, not a computed color, to the base class.
     */
    override val dividerColor: Int get() = rank


    override val isIpType: Boolean get() = true

    override val labelLiveData: LiveData<Boolean> get() = enabled

    /**
     * True only when the STATION_LIST_HIDE_PRODUCTS setting is off and the location is a station
     * with at least one product. isEditable is its negation.
     */
    override val isLoading: Boolean get() {
        return !AppSettings.instance.getBoolean("STATION_LIST_HIDE_PRODUCTS", false) &&
                location.type == LocationType.STATION && !location.products.isEmpty()
    }

    /**
     * Needs directionUnavailable, a non-null selection and a station, POI or address type. Any
     * other type yields false.
     */
    override val isFarAway: Boolean get() {
        return directionUnavailable && (location.type == LocationType.STATION ||
                location.type == LocationType.POI ||
                location.type == LocationType.ADDRESS) && selection != null
    }

    override val iconLiveData: LiveData<Drawable?> get() = icon

    /**
     * The title slot (the view's description) shows the highlighted title, the subtitle slot the
     * subtitle.
     */
    override val subtitle: LiveData<CharSequence?> get() = subtitleText

    override val description: LiveData<CharSequence?> get() = title

    override val maxLines: Int get() = Int.MAX_VALUE

    override val isDeletable: Boolean get() = true

    override val isEditable: Boolean get() = !isLoading


    /**
     * Returns the input itself when query is null or blank after trimming. Otherwise it copies the
     * input into a SpannableString and, in each word of the text, bolds the prefix that equals any
     * query word. Both sides are lowercased with the default locale, and offsets found in the
     * lowercased copy are applied to the original text.
     */
    fun highlightMatches(sequence: CharSequence): CharSequence {
        val lowerCasedTitle = sequence.toString().lowercase(Locale.getDefault())
        var query: String? = null
        val userQuery = this.query
        if (userQuery != null) {
            query = userQuery.trim()
                .lowercase(Locale.getDefault())
        }
        if (query == null || query.length == 0) {
            return sequence
        }
        // generate a pattern to split the search query into its single words.
        val spannedTitle = SpannableString(sequence)
        val pattern = Pattern.compile("\\W")
        // Splits the query on non-word characters, so "main st" gives ["main", "st"].
        val splittedQueryArray = pattern.toRegex().split(query).toTypedArray()
        val searchWordPattern = Pattern.compile("(\\w*)")
        val patternMatcher = searchWordPattern.matcher(lowerCasedTitle)
        // The (\w*) pattern also matches empty strings between words, and the trim check skips
        // those. For "Main Street" and ["main", "st"], "main" bolds 0..4 and "street" bolds 5..7.
        while (patternMatcher.find()) {
            val currentWord = patternMatcher.group()
            if (currentWord.trim().length > 0) {
                for (splittedQueryWord in splittedQueryArray) {
                    val currentCapturedWord = patternMatcher.group()
                    if (currentCapturedWord.startsWith(
                            splittedQueryWord,
                            false
                        )
                    ) {
                        val matchStart = patternMatcher.start(0)
                        val matchEnd = matchStart + splittedQueryWord.length
                        spannedTitle.setSpan(StyleSpan(Typeface.BOLD),
                            matchStart,
                            matchEnd,
                            0)
                    }
                }
            }
        }
        return spannedTitle
    }
}
