/*
 * Holds one feed channel with its items, and turns raw feed bytes into such a pair.
 * RssParser.parse first picks a charset. It then walks the text one character at a time through an
 * integer-coded state machine, keeping open element names on a stack. Each element is reported to
 * an RssXmlHandler that fills the same RssChannelWithItems object. Text-only elements are reported
 * with their text, then as "/name"; an element with children is reported without text when its
 * first child starts, and its close arrives later as "/name". merge folds a freshly fetched copy
 * into this one, matching items by id.
 */
package de.talnolor.data.rss

import de.talnolor.utils.ByteArrayTools
import talnolor.RssXmlHandler
import talnolor.XmlBufferUtils
import java.nio.charset.Charset
import java.util.Hashtable
import java.util.Stack

data class RssChannelWithItems(val channel: RssChannel, var items: List<RssItem>) {

    /**
     * Counts items whose isVisited is false; an empty list gives 0.
     */
    fun countUnvisited() = items.count { !it.isVisited }

    /**
     * Only items already in this list are updated; ids present only in other are not added, and
     * channel data is merged first through channel.merge. If other holds the same id twice, its
     * later entry wins in both maps.
     */
    @Suppress("DEPRECATION")
    fun merge(other: RssChannelWithItems) {
        // Id-keyed lookups of the other copy's image and read date, built first so each own item
        // needs one lookup instead of a scan of other.items.
        val newImages = HashMap<String, RssImage?>()
        val newReadDates = HashMap<String, Long?>()
        channel.merge(other.channel)
        for (item in other.items) {
            newImages[item.id] = item.image
            newReadDates[item.id] = item.readDate
        }
        for (item in items) {
            // A null image on the other side is skipped by ?.let; otherwise a missing own image is
            // created so RssImage.merge can fill its null fields from the other one.
            newImages[item.id]?.let {
                val image = item.image ?: RssImage().also { created -> item.image = created }
                image.merge(it)
            }
            val newRead = newReadDates[item.id]
            @Suppress("DEPRECATION") val readDate = item.readDate
            // Keeps the later read date, with a missing own date counting as 0: own null against
            // other 1000 becomes 1000, own 2000 against other 1000 stays 2000.
            if (newRead != null && (readDate ?: 0L) < newRead) {
                item.readDate = newRead
            }
        }
    }

    object RssParser {
        @Throws(Exception::class)
        fun parse(rssChannel: RssChannel, bytes: ByteArray): RssChannelWithItems {
            val rssChannelWithItems = RssChannelWithItems(rssChannel, emptyList())
            val cp = RssXmlHandler(rssChannelWithItems)
            // First decoding, as UTF-8 or as ISO text when getUTF8String throws; it is replaced
            // below only when the declaration names a charset that Charset.forName accepts.
            var parseBuffer = try {
                ByteArrayTools.getUTF8String(bytes)
            } catch (e: Exception) {
                ByteArrayTools.getISOString(bytes)
            }
            val xmlTagStart = parseBuffer.indexOf("<?")
            // The +2 makes xmlTagEnd point just past "?>".
            val xmlTagEnd = parseBuffer.indexOf("?>") + 2
            if (xmlTagStart > -1 && xmlTagEnd > xmlTagStart) {
                val tag = parseBuffer.substring(xmlTagStart, xmlTagEnd)
                var enc: String? = null
                // The encoding value must sit in double quotes after "encoding"; a single-quoted
                // value leaves enc null. For `<?xml version="1.0" encoding="windows-1252"?>`, enc
                // becomes windows-1252.
                val parameterIndex = tag.indexOf("encoding")
                if (parameterIndex > 0) {
                    val quoteStartIndex = tag.indexOf("\"", parameterIndex)
                    val quoteEndIndex = tag.indexOf("\"", quoteStartIndex + 1)
                    if (quoteStartIndex > -1 && quoteEndIndex > quoteStartIndex) enc = tag.substring(quoteStartIndex + 1, quoteEndIndex)
                }
                if (enc != null) {
                    try {
                        // Decodes the original bytes in the declared charset; anything before
                        // the declaration is dropped here too.
                        val declared = String(bytes, Charset.forName(enc))
                        parseBuffer = declared.substring(declared.indexOf("<?").coerceAtLeast(0))
                    } catch (e: Exception) {
                        // unknown encoding: keep the text as decoded above
                    }
                } else {
                    // Without a declared charset, text before "<?" is cut off, so HEADER's first
                    // non-space character is "<".
                    parseBuffer = parseBuffer.substring(xmlTagStart)
                }
            }
            // parser states
            val HEADER = 0
            val DOC_START = 1
            val SKIP_DTD = 2
            val SKIP_DTD_SUBSET = 3
            val SKIP_COMMENT = 4
            val SKIP_INSTRUCTION = 5
            val TAG_BODY = 6
            val BODY_TAG = 7
            val BODY_COMMENT = 8
            val CDATA = 9
            val END_TAG = 10
            val BETWEEN_TAGS = 11
            val NEW_TAG = 12
            val COMMENT = 13
            val ENDTAG = 14
            val TAG_NAME = 15
            val READ_PARAMS = 16
            val READ_PARAM_NAME = 17
            val MODE_AWAIT_EQUALS = 18
            val MODE_AWAIT_VALUE = 19
            val MODE_IN_QUOTE = 20
            val MODE_IN_APOS = 21
            val XML_BEGIN = 22
            val AFTER_DOC = 23
            // XML_BEGIN only creates the element stack on the first character and switches to
            // HEADER. The same character is then handled by HEADER in that same iteration.
            var mode = XML_BEGIN
            // Holds the characters of the token being read; it is cleared whenever a token
            // completes, and the states test its start or end.
            var parseCBuffer = StringBuffer()
            var parseC2Buffer: StringBuffer? = null
            var tagname: String? = null
            // Names of elements opened and not yet closed. An end tag must equal the top, and an
            // empty stack after a close means the root ended, so endDocument is called.
            var mainTagsHandler: Stack<String?>? = null
            // params, tagname and tagdata describe the element whose start tag or body is being
            // read; they are reset to null once it has been reported.
            var params: Hashtable<String, String>? = null
            var cattrname: String? = null
            var tagdata: String? = null
            var i = 0
            while (i < parseBuffer.length) {
                val c = parseBuffer[i]
                if (mode == XML_BEGIN) {
                    mainTagsHandler = Stack<String?>()
                    mode = HEADER
                }
                // Every character, whitespace included, is buffered before the state looks at it,
                // so each state sees the buffer already ending in c.
                parseCBuffer.append(c)
                if (parseC2Buffer != null) parseC2Buffer.append(c)
                // When fewer than 5 free slots remain, the buffer is swapped for a copy with 2048
                // more capacity than its length. For example, length 2044 in capacity 2048 gives a
                // new buffer of capacity 4092.
                if (parseCBuffer.capacity() - parseCBuffer.length < 5) {
                    val newCBuf = StringBuffer(parseCBuffer.length + 2048)
                    newCBuf.append(parseCBuffer.toString())
                    parseCBuffer = newCBuf
                }
                if (parseC2Buffer != null && parseC2Buffer.capacity() - parseC2Buffer.length < 5) {
                    val newCBuf = StringBuffer(parseC2Buffer.length + 2048)
                    newCBuf.append(parseC2Buffer.toString())
                    parseC2Buffer = newCBuf
                }
                when (mode) {
                    // Leading whitespace is dropped, so the buffer stays empty until the first
                    // "<"; any other character before it aborts.
                    HEADER -> {
                        XmlBufferUtils.trimStart(parseCBuffer)
                        if (XmlBufferUtils.startsWith(parseCBuffer, "<")) {
                            mode = DOC_START
                        } else if (parseCBuffer.length == 0) {
                            Unit
                        } else {
                            throw IllegalArgumentException("Expected < at beginning of XML Stream found $parseCBuffer")
                        }
                    }
                    // The character after "<" decides: "<?", "<!--" and "<!DOCTYPE" are skipped,
                    // and a letter starts the root element. The letter test toLowerCase !=
                    // toUpperCase holds only for cased letters, so a digit or "_" never starts a
                    // tag. More than 10 unmatched characters abort.
                    DOC_START -> {
                        XmlBufferUtils.trimStart(parseCBuffer)
                        if (XmlBufferUtils.startsWith(parseCBuffer, "<?")) {
                            mode = SKIP_INSTRUCTION
                        } else if (XmlBufferUtils.startsWith(parseCBuffer, "<!--")) {
                            mode = SKIP_COMMENT
                        } else if (XmlBufferUtils.startsWith(parseCBuffer, "<!DOCTYPE")) {
                            mode = SKIP_DTD
                        } else if (parseCBuffer.length == 2 && Character.toLowerCase(c) != Character.toUpperCase(c)) {
                            mode = TAG_NAME
                        } else if (parseCBuffer.length > 10) {
                            throw IllegalArgumentException("Found $parseCBuffer instead of tag at beginning of XML Stream")
                        }
                    }
                    // The XML declaration itself ends up here and is skipped; HEADER then looks
                    // for the next prolog item.
                    SKIP_INSTRUCTION -> if (XmlBufferUtils.endsWith(parseCBuffer, "?>")) {
                        parseCBuffer.setLength(0)
                        mode = HEADER
                    }
                    SKIP_COMMENT -> if (XmlBufferUtils.endsWith(parseCBuffer, "-->")) {
                        parseCBuffer.setLength(0)
                        mode = HEADER
                    }
                    // A DOCTYPE ends at ">" unless "[" opens an internal subset first. The subset
                    // is skipped up to "]", ignoring any ">" inside it, and the state then returns
                    // here to wait for the closing ">".
                    SKIP_DTD -> if (XmlBufferUtils.endsWith(parseCBuffer, ">")) {
                        parseCBuffer.setLength(0)
                        mode = HEADER
                    } else if (XmlBufferUtils.endsWith(parseCBuffer, "[")) {
                        parseCBuffer.setLength(0)
                        mode = SKIP_DTD_SUBSET
                    }
                    SKIP_DTD_SUBSET -> if (XmlBufferUtils.endsWith(parseCBuffer, "]")) {
                        parseCBuffer.setLength(0)
                        mode = SKIP_DTD
                    }
                    // The buffer holds "<" plus the name so far. "/>" right after the name is an
                    // empty element without attributes: it is reported once with empty attributes
                    // and null text, nothing is pushed and no "/name" call follows. "<br/>" gives
                    // substring(1, 3) = "br".
                    TAG_NAME -> if (XmlBufferUtils.endsWith(parseCBuffer, "/>")) {
                        cp.handleTag(XmlBufferUtils.substring(parseCBuffer, 1, parseCBuffer.length - 2), Hashtable<String, String>(), null)
                        if (mainTagsHandler!!.size == 0) cp.endDocument()
                        parseCBuffer.setLength(0)
                        mode = BETWEEN_TAGS
                        tagname = null
                        params = null
                    } else if (c == '>') {
                        tagname = XmlBufferUtils.substring(parseCBuffer, 1, parseCBuffer.length - 1)
                        params = Hashtable()
                        mainTagsHandler!!.push(tagname)
                        parseCBuffer.setLength(0)
                        tagdata = ""
                        mode = TAG_BODY
                    } else if (c <= ' ') {
                        tagname = XmlBufferUtils.substring(parseCBuffer, 1, parseCBuffer.length - 1)
                        params = Hashtable()
                        mode = READ_PARAMS
                    }
                    // Same endings as TAG_NAME, but with the collected attributes. Only a cased
                    // letter starts an attribute name, and the buffer restarts with that letter.
                    READ_PARAMS -> if (XmlBufferUtils.endsWith(parseCBuffer, "/>")) {
                        cp.handleTag(tagname, params, null)
                        if (mainTagsHandler!!.size == 0) cp.endDocument()
                        parseCBuffer.setLength(0)
                        mode = BETWEEN_TAGS
                        tagname = null
                        params = null
                    } else if (c == '>') {
                        mainTagsHandler!!.push(tagname)
                        parseCBuffer.setLength(0)
                        tagdata = ""
                        mode = TAG_BODY
                    } else if (Character.toLowerCase(c) != Character.toUpperCase(c)) {
                        parseCBuffer.setLength(0)
                        parseCBuffer.append(c)
                        mode = READ_PARAM_NAME
                    }
                    // The name is the buffer minus its last character, so "href=" gives "href";
                    // whitespace before "=" is handled by MODE_AWAIT_EQUALS.
                    READ_PARAM_NAME -> if (c == '=') {
                        cattrname = XmlBufferUtils.substring(parseCBuffer, 0, parseCBuffer.length - 1)
                        parseCBuffer.setLength(0)
                        mode = MODE_AWAIT_VALUE
                    } else if (c <= ' ') {
                        cattrname = XmlBufferUtils.substring(parseCBuffer, 0, parseCBuffer.length - 1)
                        mode = MODE_AWAIT_EQUALS
                    }
                    // Attributes without a value are rejected: any non-space other than "="
                    // throws.
                    MODE_AWAIT_EQUALS -> if (c == '=') {
                        parseCBuffer.setLength(0)
                        mode = MODE_AWAIT_VALUE
                    } else if (c > ' ') {
                        throw IllegalArgumentException("Awaiting '=' in $tagname $cattrname")
                    }
                    // Values must be quoted with " or '; whitespace before the quote is skipped.
                    MODE_AWAIT_VALUE -> if (c == '"') {
                        parseCBuffer.setLength(0)
                        mode = MODE_IN_QUOTE
                    } else if (c == '\'') {
                        parseCBuffer.setLength(0)
                        mode = MODE_IN_APOS
                    } else if (c > ' ') {
                        throw IllegalArgumentException("Awaiting \" or ' in $tagname $cattrname")
                    }
                    // The value is the buffer without the closing quote, passed through
                    // decodeEntities. The other quote character may appear inside it, and a
                    // repeated attribute name overwrites the earlier value in the Hashtable.
                    // MODE_IN_APOS mirrors this for apostrophes.
                    MODE_IN_QUOTE -> if (c == '"') {
                        params!![cattrname!!] = XmlBufferUtils.decodeEntities(XmlBufferUtils.substring(parseCBuffer, 0, parseCBuffer.length - 1))
                        parseCBuffer.setLength(0)
                        mode = READ_PARAMS
                        cattrname = null
                    }
                    MODE_IN_APOS -> if (c == '\'') {
                        params!![cattrname!!] = XmlBufferUtils.decodeEntities(XmlBufferUtils.substring(parseCBuffer, 0, parseCBuffer.length - 1))
                        parseCBuffer.setLength(0)
                        mode = READ_PARAMS
                        cattrname = null
                    }
                    // After a complete element only whitespace and "<" may follow, so text after a
                    // child element inside its parent aborts parsing.
                    BETWEEN_TAGS -> {
                        XmlBufferUtils.trimStart(parseCBuffer)
                        if (XmlBufferUtils.startsWith(parseCBuffer, "<")) {
                            mode = NEW_TAG
                        } else if (parseCBuffer.length != 0) {
                            throw IllegalArgumentException("Expected beginning of tag found $parseCBuffer")
                        }
                    }
                    // "<!--" starts a skipped comment, "</" closes an element that had children,
                    // and a letter starts a sibling or child element. CDATA or a processing
                    // instruction here grows past 4 buffered characters and aborts.
                    NEW_TAG -> {
                        XmlBufferUtils.trimStart(parseCBuffer)
                        if (XmlBufferUtils.startsWith(parseCBuffer, "<!--")) {
                            mode = COMMENT
                        } else if (XmlBufferUtils.startsWith(parseCBuffer, "</")) {
                            mode = ENDTAG
                        } else if (parseCBuffer.length == 2 && Character.toLowerCase(c) != Character.toUpperCase(c)) {
                            mode = TAG_NAME
                        } else if (parseCBuffer.length > 4) {
                            throw IllegalArgumentException("Found $parseCBuffer instead of tag")
                        }
                    }
                    COMMENT -> if (XmlBufferUtils.endsWith(parseCBuffer, "-->")) {
                        parseCBuffer.setLength(0)
                        mode = BETWEEN_TAGS
                    }
                    // Closes an element whose start was already reported from BODY_TAG, so only
                    // "/name" is sent, with null text. Whitespace in "</ name >" is trimmed, and a
                    // name differing from the stack top aborts.
                    ENDTAG -> if (c == '>') {
                        val endTagName = XmlBufferUtils.substring(parseCBuffer, 2, parseCBuffer.length - 1).trim { it <= ' ' }
                        if (endTagName == mainTagsHandler!!.peek()) {
                            var text: String? = null
                            if (parseC2Buffer != null && mainTagsHandler.size == 0) {
                                parseC2Buffer.setLength(parseC2Buffer.length - parseCBuffer.length)
                                text = parseC2Buffer.toString()
                                parseC2Buffer = null
                            }
                            mainTagsHandler.pop()
                            cp.handleTag("/$endTagName", null, text)
                            if (mainTagsHandler.size == 0) cp.endDocument()
                            parseCBuffer.setLength(0)
                            mode = BETWEEN_TAGS
                        } else {
                            throw IllegalArgumentException("End tag $endTagName != expected tag ${mainTagsHandler.peek()}")
                        }
                    }
                    // Text gathers in the buffer until "<". It is then entity-decoded and appended
                    // to tagdata, and the buffer restarts with "<" so BODY_TAG can classify what
                    // follows. Text runs split by comments or CDATA end up concatenated.
                    TAG_BODY -> if (c == '<') {
                        tagdata = tagdata + XmlBufferUtils.decodeEntities(XmlBufferUtils.substring(parseCBuffer, 0, parseCBuffer.length - 1))
                        parseCBuffer.setLength(0)
                        parseCBuffer.append(c)
                        mode = BODY_TAG
                    } else if (parseC2Buffer != null) {
                        parseCBuffer.setLength(0)
                    }
                    // Chooses between comment, end tag, CDATA and child element. For a child, the
                    // enclosing element is reported now with its attributes and null text, so text
                    // before its first child is discarded. The buffer still holds "<x", and
                    // TAG_NAME goes on reading the child's name. More than 10 unmatched
                    // characters, as with "<?" in a body, abort.
                    BODY_TAG -> if (XmlBufferUtils.startsWith(parseCBuffer, "<!--")) {
                        mode = BODY_COMMENT
                    } else if (XmlBufferUtils.startsWith(parseCBuffer, "</")) {
                        mode = END_TAG
                    } else if (XmlBufferUtils.startsWith(parseCBuffer, "<![CDATA[")) {
                        parseCBuffer.setLength(0)
                        mode = CDATA
                    } else if (parseCBuffer.length == 2 && Character.toLowerCase(c) != Character.toUpperCase(c)) {
                        // nested element: hand over the enclosing tag without its text
                        cp.handleTag(tagname, params, null)
                        tagdata = null
                        mode = TAG_NAME
                        tagname = null
                        params = null
                    } else if (parseCBuffer.length > 10) {
                        throw IllegalArgumentException("Found $parseCBuffer instead of tag or entity in body of $tagname")
                    }
                    // End of a text-only element: it is popped, reported with its attributes and
                    // collected text, then reported as "/name" with null text.
                    END_TAG -> if (c == '>') {
                        val endTagName = XmlBufferUtils.substring(parseCBuffer, 2, parseCBuffer.length - 1).trim { it <= ' ' }
                        if (endTagName == mainTagsHandler!!.peek()) {
                            mainTagsHandler.pop()
                            cp.handleTag(tagname, params, tagdata)
                            cp.handleTag("/$endTagName", null, null)
                            if (mainTagsHandler.size == 0) cp.endDocument()
                            parseCBuffer.setLength(0)
                            tagdata = null
                            tagname = null
                            params = null
                            mode = BETWEEN_TAGS
                        } else {
                            throw IllegalArgumentException("End tag $endTagName != expected tag ${mainTagsHandler.peek()}")
                        }
                    }
                    // A comment inside text is dropped; tagdata collected so far is kept.
                    BODY_COMMENT -> if (XmlBufferUtils.endsWith(parseCBuffer, "-->")) {
                        parseCBuffer.setLength(0)
                        mode = TAG_BODY
                    }
                    // CDATA content is appended without entity decoding. The buffer was cleared
                    // after "<![CDATA[", so only the trailing "]]>" is cut: "<![CDATA[a<b]]>" adds
                    // substring(0, 3) = "a<b".
                    CDATA -> if (XmlBufferUtils.endsWith(parseCBuffer, "]]>")) {
                        tagdata = tagdata + XmlBufferUtils.substring(parseCBuffer, 0, parseCBuffer.length - 3)
                        parseCBuffer.setLength(0)
                        mode = TAG_BODY
                    }
                    AFTER_DOC -> {
                        XmlBufferUtils.trimStart(parseCBuffer)
                        if (parseCBuffer.length != 0) {
                            throw IllegalArgumentException("Found $parseCBuffer after XML ends")
                        }
                    }
                }
                i++
            }
            // A parse that leaves the channel name empty fails with a message-less Exception;
            // otherwise items whose isEmpty is true are removed.
            if (rssChannelWithItems.channel.name.isEmpty()) {
                throw Exception()
            } else {
                val filtered = rssChannelWithItems.items
                    .filterNot { it.isEmpty }
                // drop empty items
                rssChannelWithItems.items = filtered
            }
            return rssChannelWithItems
        }
    }

    /**
     * Compares channel and items only. The generated hashCode covers the same two properties, so
     * equal objects hash alike.
     */
    override fun equals(other: Any?) = this === other || other is RssChannelWithItems && channel == other.channel && items == other.items
}
