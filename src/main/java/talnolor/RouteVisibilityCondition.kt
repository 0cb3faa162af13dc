package talnolor

class RouteVisibilityCondition(val owner: ProductSelector) :
    Function3<Boolean?, FavoriteEntry?, Location?, Boolean> {

    override fun invoke(selected: Boolean?, favorites: FavoriteEntry?, track: Location?): Boolean {
        val selectionMode = owner.selectionMode

        // True only in selection mode with selected exactly true, and with either an enabled
        // favorite or a track that is not hidden. Null selected counts as false.
        return selectionMode && selected == true &&
                ((favorites != null && favorites.enabled) || (track != null && !track.hidden))
    }

}
