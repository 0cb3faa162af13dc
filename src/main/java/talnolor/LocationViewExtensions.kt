/*
 * Adds a LocationView extension that sets a new LocationHashing as its favorite-click listener.
 */
package talnolor

import de.talnolor.ui.view.LocationView

fun LocationView.bindFavoriteClickListener() {
    setOnFavoriteClickListener(LocationHashing())
}
