package talnolor

import org.w3c.dom.Attr
import org.w3c.dom.Element
import org.w3c.dom.Node

/**
 * Utility functions for working with the Document Object Model (DOM).
 */
 object NamespaceUtils {
     /**
      * Given a namespace URI, searches outwards from this node for the first xmlns declaration with that URI and returns its prefix.
      * @return a string prefix for the given namespace uri, or null if none is found. The empty string "" represents the default namespace.
      */
     fun findPrefixForUri(
         element: Element,
         uri: String,
         prefixes: LinkedHashSet<String>,
     ): String? {
         // prefixes holds prefixes already declared on nearer elements. An outer declaration of
         // such a prefix is shadowed and never returned.
         val attributes = element.attributes
         if (attributes != null) {
             for (i in 0 until attributes.length) {
                 val attr = attributes.item(i) as Attr
                 if (attr.prefix == "xmlns") {
                     if (attr.value == uri) {
                         val isNotShadowed = !prefixes.contains(attr.localName)
                         if (isNotShadowed) {
                             return attr.localName
                         }
                     }

                     // Recorded even when the URI differs, so outer declarations of this prefix
                     // count as shadowed.
                     prefixes.add(attr.localName ?: attr.name)
                 } else if (attr.prefix.isNullOrBlank() && attr.localName == "xmlns") {
                     // Default namespace
                     if (attr.value == uri) {
                         val isNotShadowed = !prefixes.contains("")
                         if (isNotShadowed) {
                             return ""
                         }
                     }

                     // Marks the default namespace as declared for the outward search.
                     prefixes.add("")
                 }
             }
         }

         // The root element's parent is not an Element, so the search ends there with null.
         val parent = element.parentNode as? Element
         return parent?.let { findPrefixForUri(it, uri, prefixes) }
     }

     /**
      * Given a namespace prefix, searches outwards from this node for the first xmlns declaration with that prefix and returns its URI.
      *
      * If the empty string "" is passed in, the default namespace declaration will be returned.
      * @return a string URI for the given namespace prefix, or null if none is found.
      */
     fun Node.lookupNamespaceUri(prefix: String): String? {
         // Non-element nodes return null without looking at their parents.
         var result: String? = null
         if (nodeType == Node.ELEMENT_NODE) {
             val currentElement = this as Element
             val attributes = currentElement.attributes
             // With "" only the default declaration matches; any other prefix matches only
             // xmlns:prefix.
             val xmlnsAttributes = (0 until attributes.length)
                 .map { attributes.item(it) as Attr }
                 .filter {
                     (prefix == "" && it.localName == "xmlns") ||
                             (it.prefix == "xmlns" && it.localName == prefix)
                 }
             val xmlnsAttr = xmlnsAttributes.firstOrNull()
             val value = xmlnsAttr?.value
             if (value != null) {
                 result = value
             } else {
                 // The nearest declaration wins. Parents are searched only when this element
                 // declares nothing for the prefix.
                 val parent = currentElement.parentNode
                 if (parent != null) {
                     result = parent.lookupNamespaceUri(prefix)
                 }
             }
         }
         return result
     }
 }
