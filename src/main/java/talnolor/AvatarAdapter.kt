/*
 * Shows each avatar from the store in an ImageView with its drawable and a click listener that
 * gets this adapter and the position. The avatar whose key matches the saved avatar name gets a
 * highlight circle behind it.
 */
package talnolor

import android.view.View
import android.widget.ImageView
import de.talnolor.android.R

class AvatarAdapter(store: AvatarStore) :
    ItemAdapter(R.layout.haf_kidsapp_avatar) {

    val avatars: ArrayList<SelectableEntry>
    var selectedIndex = -1

    init {
        avatars = store.avatars

        store.prefs.getString("KEY_AVATAR_NAME")?.let { selectedKey ->
            avatars.indexOfFirst { it.key == selectedKey }.let {
                selectedIndex = it
            }
        }
    }

    override fun getItemCount(): Int {
        return avatars.size
    }

    override fun bindView(i: Int, view: View) {
        val v = view as ImageView

        v.setOnClickListener(
            AvatarClickListener(
                this,
                i
            )
        )

        v.setImageDrawable(avatars[i].drawable)

        val backgroundDrawable = if (i == selectedIndex) {
            DrawableLoader.load(view.context, R.drawable.haf_circle_highlight)
        } else {
            null
        }
        v.background = backgroundDrawable
    }
}
