/*
 * Turns the messages of one holder into prebuilt views. reloadItems filters the holder's messages
 * through the template, trims them to maxItems and calls rebuildViews, which generates one view
 * per item; createItemView then hands those views out by position. Every constructor ends in the
 * seven-argument one, which stores the settings and loads the items at once. setHolder swaps the
 * holder and reloads under the adapter's lock, which getItemCount and reloadItems also take.
 */
package talnolor

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup

class MessageListAdapter : BaseListAdapter {

    val context: Context

    var connection: Connection?

    val viewFactory: MessageLocation?

    val messageBuilder: MessageTemplate?

    /** The messages' holder, which the board rows compare to tell whether the messages changed. */
    var holder: ChildMessageItem?
        private set

    val clickable: Boolean

    val maxItems: Int

    val views = ArrayList<View>()

    var items: List<MessageBase> = emptyList()

    /**
     * Mask 24 has the 8 bit set, so this adapter is always clickable, and it has no item limit.
     */
    constructor(context: Context, template: MessageTemplate?, holder: ChildMessageItem?) :
        this(context, template, holder, false, 24, 0)

    /**
     * Mask 16 has no 8 bit, so clickable stays as given, and the item limit is 0.
     */
    constructor(context: Context, template: MessageTemplate?, holder: ChildMessageItem?, clickable: Boolean) :
        this(context, template, holder, clickable, 16, 0)

    /**
     * This variant has a connection but no message location, is not clickable and has no item
     * limit.
     */
    constructor(
        context: Context,
        connection: Connection?,
        template: MessageTemplate?,
        messageHolder: ChildMessageItem,
    ) : this(context, connection, null, template, messageHolder, false, 0)

    constructor(
        context: Context,
        template: MessageTemplate?,
        holder: ChildMessageItem?,
        clickable: Boolean,
        maxItems: Int,
    ) : this(
        context = context,
        connection = null,
        location = null,
        template = template,
        holder = holder,
        clickable = clickable,
        maxItems = maxItems,
    )

    // bit 8 of the mask makes the views clickable; the item limit is always 0 here
    constructor(
        context: Context,
        template: MessageTemplate?,
        holder: ChildMessageItem?,
        clickable: Boolean,
        defaultsMask: Int,
        marker: Int,
    ) : this(context, template, holder, (defaultsMask and 8) != 0 || clickable, 0)

    /**
     * Items and views are ready when this returns, because it ends with reloadItems.
     */
    constructor(
        context: Context,
        connection: Connection?,
        location: MessageLocation?,
        template: MessageTemplate?,
        holder: ChildMessageItem?,
        clickable: Boolean,
        maxItems: Int,
    ) {
        this.context = context
        this.connection = connection
        this.viewFactory = location
        this.messageBuilder = template
        this.clickable = clickable
        this.maxItems = maxItems
        this.holder = holder
        reloadItems()
    }

    @Synchronized
    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun createHeaderView(parent: ViewGroup): View? {
        return null
    }

    /**
     * The view is looked up by position, so the views must have been rebuilt since the items last
     * changed. After reloadItems, views and items have the same size.
     */
    override fun createItemView(parent: ViewGroup, i: Int): View {
        return views[i]
    }

    fun rebuildViews() {
        val views = this.views
        views.clear()
        // Without a template or a holder no views are built; reloadItems leaves items empty in
        // that case too.
        if (this.messageBuilder != null && this.holder != null) {
            val clickable = this.clickable
            val viewGenerator = MessageViewGenerator(this.context, clickable)
            val size = this.items.size
            for (i in 0 until size) {
                val item = this.items[i]
                val view = viewGenerator.generateView(item, item.type, this.connection, this.viewFactory)
                val isClickable: Boolean
                // A view is clickable only when the adapter is clickable and the item is of SHORT
                // type or is a CombinedMessageGroup.
                if (clickable) {
                    val shortType = MessageElementType.SHORT
                    isClickable = item.type == shortType || (item is CombinedMessageGroup)
                } else {
                    isClickable = false
                }
                view.isClickable = isClickable
                views.add(view)
            }
        }
    }

    @Synchronized
    fun reloadItems() {
        val holder = this.holder
        val template = this.messageBuilder
        var list: List<*>? = null
        if (holder != null && template != null) {
            list = MessageFilter(template).filterMessages(holder)
        }
        // A null result from filterMessages is treated as no messages.
        if (list == null) {
            list = emptyList<MessageBase>()
        }
        this.items = list as List<MessageBase>
        val maxItems = this.maxItems
        // A limit of 0 or less keeps every message. With a limit of 3 and five messages, the first
        // three remain.
        if (maxItems > 0) {
            this.items = items.take(maxItems)
        }
        rebuildViews()
    }

    fun getAccessibilityText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        for (view in this.views) {
            // Views without a content description are skipped, and each included description is
            // followed by a newline.
            if (view.contentDescription != null) {
                builder.append(view.contentDescription)
                builder.append('\n')
            }
        }
        return builder
    }

    fun setHolder(holder: ChildMessageItem?) {
        // A holder that is itself a Connection also becomes the connection that is passed to the
        // view generator.
        if (holder is Connection) {
            this.connection = holder
        }
        synchronized(this) {
            this.holder = holder
            reloadItems()
        }
    }
}
