/*
 * Reads a mapping XML document into a map from group key to MessageTemplate, turning each tag's
 * variant text into a MessageElementType. parseMapping builds the map locally and assigns
 * parsedMap only after every group is processed, so parsedMap stays null until a call gets that
 * far.
 */
package talnolor

import javax.xml.namespace.QName

/**
 * Mapping xml file parser
 * */
class MappingXmlParser {

    var parsedMap: Map<String, MessageTemplate>? = null

    @Throws(XmlParseException::class)
    fun parseMapping(xml: String) {

        // LinkedHashMap keeps groups in document order, and a repeated key replaces the earlier
        // template while keeping its first position.
        val mapChanaged = LinkedHashMap<String, MessageTemplate>()

        val format = XmlCodec {
            xmlVersion = XmlVersion.XML10
            prettyPrint = true
        }

        val messageGroupSerializer = MappingRoot.serializer()
        // qname is mapping xml root node name
        // in xml : name of : <mapping>
        val qName = QName("mapping")
        val readRoot =
            format.readRoot(messageGroupSerializer, XmlReaders.newReader(xml), qName) as MappingRoot

        readRoot.groups.forEach {

            val key = it.key

            val messageElements = mutableListOf<Pair>()

            for (tag in it.tags) {
                // An unrecognised variant, for example "footer", falls back to LONG instead of
                // failing.
                val elementType = when (tag.variant.value) {
                    "title" -> MessageElementType.TITLE
                    "short" -> MessageElementType.SHORT
                    "long" -> MessageElementType.LONG
                    "combined" -> MessageElementType.COMBINED
                    "icon" -> MessageElementType.ICON
                    "attribute" -> MessageElementType.ATTRIBUTE
                    else -> MessageElementType.LONG
                }

                // The element list keeps the tags in the order they appear in the group.
                messageElements.add(Pair(tag.name, elementType))
            }

            mapChanaged.put(key, MessageTemplate(messageElements))
        }

        parsedMap = mapChanaged
    }
}
