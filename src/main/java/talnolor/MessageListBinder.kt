/*
 * Connects a CustomListView to a MessageAdapter that uses the icon container chosen by
 * iconSelector, and adds a click listener. setMessages casts the adapter, so initAdapter must run
 * first. The list is hidden while it has no items.
 */
package talnolor

import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.ViewUtils

object MessageListBinder {

    fun initAdapter(view: CustomListView, iconSelector: String) {
        val context = view.context
        view.adapter = MessageAdapter(context, MessageIconCache.getInstance(context).findContainer(iconSelector))
        view.setOnItemClickListener(FareItemClickListener(view.context))
    }

    fun setMessages(view: CustomListView, messages: ChildMessageItem) {
        (view.adapter as MessageAdapter).setHolder(messages)
        view.adapter!!.notifyDataSetChanged()
        ViewUtils.setVisible(view, view.adapter!!.getCount() > 0)
    }

}
