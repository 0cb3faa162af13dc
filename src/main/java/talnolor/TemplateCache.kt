/*
 * Holds templates and an insertion-ordered cache keyed by template id and zoom level.
 */
package talnolor

class TemplateCache(val templates: ArrayList<Any>) {
    val zoomCache = LinkedHashMap<Key, Any>()

    data class Key(val templateId: String, val zoomLevel: Int)
}
