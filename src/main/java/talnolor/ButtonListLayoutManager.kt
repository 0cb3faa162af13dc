package talnolor

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Lays out a list of buttons inside a scrolling screen: the list itself does not scroll.
 */
class ButtonListLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
