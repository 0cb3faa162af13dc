package talnolor

import android.content.DialogInterface
import de.talnolor.data.history.History

/**
 * The confirmation's yes: the quick access favourite is no longer a favourite.
 */
internal class FavoriteDeleteListener(private val location: Location) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        History.markAsFavorite(location, false)
    }
}
