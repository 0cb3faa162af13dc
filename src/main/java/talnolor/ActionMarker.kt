/*
 * Wraps a RecentSuggestion as a LocationDisplayBase entry with an empty Location. It exposes the
 * suggestion's title, its loaded icon and a selection flag as LiveData, so the display layer reads
 * these values through the base-class properties.
 */
package talnolor

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ActionMarker(context: Context, val action: RecentSuggestion) : LocationDisplayBase(context, Location()) {
    override val isDeletable: Boolean
        get() = true

    /**
     * Every marker can be deleted and counts as far away, but one whose action has type
     * CURRENT_POS cannot expand.
     */
    override val isExpandable: Boolean
        get() = action.type != RecentSuggestion.Type.CURRENT_POS

    val title: MutableLiveData<CharSequence?> = MutableLiveData(action.title)
    val icon: MutableLiveData<Drawable?> = MutableLiveData(ContextCompatHelper.DrawableLoader.loadDrawable(context, action.icon))
    val selected = MutableLiveData(false)

    override val isFarAway: Boolean
        get() = true

    override val descriptionLiveData: LiveData<CharSequence?>
        get() = title

    override val typeface: Typeface
        get() = Typeface.DEFAULT_BOLD

    override val iconLiveData: LiveData<Drawable?>
        get() = icon

    /**
     * The label state is the selected flag itself, so posting to selected changes the label
     * directly.
     */
    override val labelLiveData: LiveData<Boolean>
        get() = selected

    override val isIpType: Boolean
        get() = true

}
