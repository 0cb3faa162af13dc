/*
 * Keeps one listener holder per view, stored as a view tag. dispatchRecycled walks a view and all
 * its descendants and releases every registered listener.
 */
package talnolor

import android.view.View

import androidx.core.view.allViews
import androidx.customview.poolingcontainer.R

object PoolingContainerUtils {

    @JvmField
    val listenerHolderTag = R.id.pooling_container_listener_holder_tag

    @JvmField
    val isPoolingContainerTag = R.id.is_pooling_container_tag

    fun dispatchRecycled(view: View) {
        for (descendant in view.allViews) {
            // Listeners are released from last to first. Calling getListenerHolder also creates
            // and tags an empty holder on descendants that had none.
            for (i in getListenerHolder(descendant).events.indices.reversed()) {
                getListenerHolder(descendant).events[i].onRelease()
            }
        }
    }

    // The holder is created lazily and kept as a view tag
    fun getListenerHolder(view: View): PoolingListenerHolder {
        var holder = view.getTag(listenerHolderTag) as PoolingListenerHolder?
        if (holder == null) {
            holder = PoolingListenerHolder()
            view.setTag(listenerHolderTag, holder)
        }
        return holder
    }
}
