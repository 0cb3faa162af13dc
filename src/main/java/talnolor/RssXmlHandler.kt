package talnolor

import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssImage
import de.talnolor.data.rss.RssItem
import de.talnolor.utils.convertRFC822ToInstant
import java.util.ArrayList
import java.util.Hashtable

/**
 * Handles a single xml node in the feed and parses the corresponding value into the result.
 * It also remembers the state from    the previous nodes to deal with tags spanning multiple node calls.
 *
 * @param result The RssChannelWithItems to be updated with the parsed items from the feed.
 */
class RssXmlHandler(val result: RssChannelWithItems) {
    val items: ArrayList<RssItem> = arrayListOf()
    val channel: RssChannel = result.channel

    var currentTag = ""
    var content = ""
    var openTag = ""

    fun handleTag(tag: String?, attributes: Hashtable<String, String>?, value: String?) {
        var value = value
        if (value == null) {
            value = ""
        }
        val item = items.lastOrNull()
        // Channel fields are set only outside item and image blocks, so item titles and dates
        // never overwrite the channel's.
        if (currentTag.isEmpty() && tag != null) {
            when (tag) {
                "link" -> channel.link = value
                "title" -> channel.name = value
                "description" -> channel.description = value
                "pubDate" -> channel.publishDate = value.convertRFC822ToInstant()?.toEpochMilliseconds() ?: -1L
            }
        }
        if (tag == "item") {
            currentTag = "item"
            // Later child tags update this item through items.lastOrNull().
            items.add(RssItem(channelId = channel.id))
        } else if (tag == "/item") {
            currentTag = ""
        } else if (currentTag == "item") {
            if (item == null) {
                return
            }
            if (openTag != "") {
                // While title or description is open, text chunks are appended until its closing
                // tag, "/" plus the open name, arrives. A null tag also counts as text.
                if (openTag != tag?.substring(1)) {
                    content += XmlBufferUtils.unescapeHtml(value)
                    return
                }
            }
            when (tag) {
                "title" -> {
                    content = XmlBufferUtils.unescapeHtml(value)
                    openTag = tag
                }
                "/title" -> {
                    openTag = ""
                    item.title = content
                }
                "guid" -> {
                    // Suffixes the channel id, e.g. guid "abc" in channel 7 becomes "abc:7".
                    item.id = value + ":" + item.channelId
                }
                "link" -> {
                    item.link = XmlBufferUtils.unescapeHtml(value)
                }
                "description", "content:encoded" -> {
                    content = XmlBufferUtils.unescapeHtml(value)
                    openTag = tag
                }
                "/description", "/content:encoded" -> {
                    openTag = ""
                    item.description = content
                }
                "category" -> {
                    item.category = value
                }
                "pubDate" -> {
                    item.publishDate = value.convertRFC822ToInstant()?.toEpochMilliseconds() ?: -1L
                }
                "enclosure" -> {
                    // Only the first image enclosure is kept. The "link" attribute is preferred
                    // over "url".
                    if (item.image != null || attributes == null) {
                        return
                    }
                    val type = attributes.get("type")
                    if (type != null && type.startsWith("image/")) {
                        item.image = RssImage(attributes.get("link") ?: attributes.get("url"))
                    }
                }
            }
        } else if (tag == "image") {
            currentTag = "image"
        } else if (tag == "/image") {
            currentTag = ""
        } else if (tag == "url" && currentTag == "image") {
            // The first image url creates the channel icon; later ones only replace its url.
            if (channel.icon == null) {
                channel.icon = RssImage(value)
            } else channel.icon!!.url = value
        }
    }

    /**
     * Fixes the ids of all items without a set id.
     * This method must be called only once after all items were parsed and added to the result.
     * If an item id is blank, it is replaced with a hash
     * of the content and a channel suffix, like "[hash]:[channelId]".
     */
    fun endDocument() {
        val itemsWithNullId = mutableListOf<RssItem>()
        items.forEach {
            // Blank ids are collected first and then rewritten.
            if (it.id.isBlank()) {
                itemsWithNullId.add(it)
            }
        }
        itemsWithNullId.forEach {
            // Items with the same title and description get the same id.
            it.id = (it.title + it.description).hashCode().toString() + ":" + channel.id
        }
        // Publishes the parsed list to the result only here.
        result.items = items
    }
}
