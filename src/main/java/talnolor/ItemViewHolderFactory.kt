/*
 * Exposes the ItemViewHolder constructor as a function from View to holder.
 */
package talnolor

import android.view.View

val factory: (View) -> ItemViewHolder = ::ItemViewHolder
