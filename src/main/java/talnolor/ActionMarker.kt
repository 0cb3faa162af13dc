package talnolor

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable

class ActionMarker(context: Context, val action: MarkerAction) : LocationDisplayBase(context, Location()) {
    override val isDeletable: Boolean
        get() = true

    /**
     * Only the current-position marker cannot be expanded; every other action type can.
     */
    override val isExpandable: Boolean
        get() = action.type != MarkerAction.Type.CURRENT_POS

    /**
     * Title and icon are read once at construction and never refreshed from the action.
     */
    val title: wp8<CharSequence> = wp8(action.title)
    val icon: wp8<Drawable> = wp8(DrawableLoader.loadDrawable(context, action.icon))
    /**
     * Selection starts off and is exposed as the label state.
     */
    val selected = wp8(false)

    override fun isFarAway(): Boolean {
        return true
    }

    override fun getDescriptionLiveData(): kj7<CharSequence> {
        return title
    }

    override fun getTypeface(): Typeface {
        return Typeface.DEFAULT_BOLD
    }

    override fun getIconLiveData(): kj7<Drawable> {
        return icon
    }

    override fun getLabelLiveData(): kj7<Boolean> {
        return selected
    }

    override fun isIpType(): Boolean {
        return true
    }

}
