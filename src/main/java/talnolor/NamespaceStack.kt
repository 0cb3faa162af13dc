/*
 * Keeps XML namespace declarations in nested scopes: each declaration fills two adjacent slots of
 * prefixes, and scopeEnds holds each depth's exclusive entry end, so a scope's entries follow its
 * outer scope's. push opens a scope, addNamespace appends to it and pop clears it; lookups scan
 * newest first, so inner declarations shadow outer ones.
 */
package talnolor

import javax.xml.XMLConstants

class NamespaceStack : Iterable<nl.adaptivity.xmlutil.b> {
    /**
     * Index into scopeEnds for the current scope; pop from 0 leaves it at -1.
     */
    var depth: Int = 0

    // Prefix and namespace URI of each declaration, two slots per entry
    var prefixes: Array<String?> = arrayOfNulls(10)

    // Exclusive end index of the declarations for each depth
    var scopeEnds: IntArray = IntArray(20)

    val context: XmlNamespaceContext = NamespaceContext2()

    fun prefixAt(index: Int): String = prefixes[index * 2]!!

    fun uriAt(index: Int): String = prefixes[index * 2 + 1]!!

    inner class NamespaceContext2 : XmlNamespaceContext {
        override fun iterator(): Iterator<nl.adaptivity.xmlutil.b> = NamespaceIterator()
        override fun getNamespaces(): nl.adaptivity.xmlutil.d = nl.adaptivity.xmlutil.d(this@NamespaceStack)

        override fun getNamespaceURI(prefix: String): String? = resolvePrefix(prefix)

        override fun getPrefix(namespaceURI: String): String? = findPrefix(namespaceURI)

        override fun getPrefixes(namespaceURI: String): Iterator<String> {
            // A prefix is listed only if no later entry in scope redeclares it, so prefixes
            // rebound to another URI are left out.
            val prefixes = ((scopeEnds[depth] - 1) downTo 0).asSequence()
                .filter {
                    uriAt(it) == namespaceURI &&
                            (it + 1 until scopeEnds[depth]).none { pfx -> prefixAt(it) == prefixAt(pfx) }
                }
                .map { prefixAt(it) }

            return prefixes.iterator()

        }
    }

    /**
     * Walks every entry from the oldest, including outer scopes and shadowed declarations, up to
     * the current scope's end.
     */
    inner class NamespaceIterator : Iterator<nl.adaptivity.xmlutil.b> {
        var index = 0

        override fun hasNext(): Boolean = index < scopeEnds[depth]

        override fun next(): nl.adaptivity.xmlutil.b {
            return nl.adaptivity.xmlutil.g.f(prefixAt(index), uriAt(index)).also { index++ }
        }
    }

    fun resolvePrefix(prefix: String): String? {
        if (prefix == XMLConstants.XML_NS_PREFIX) {
            return XMLConstants.XML_NS_URI
        }
        if (prefix == XMLConstants.XMLNS_ATTRIBUTE) {
            return XMLConstants.XMLNS_ATTRIBUTE_NS_URI
        }

        // Newest match first, so an inner scope's binding wins over an outer one.
        val prefixIndex = ((scopeEnds[depth] - 1) downTo 0).firstOrNull { prefix == prefixAt(it) }

        // An unbound empty prefix resolves to the null namespace URI; any other unbound prefix
        // gives null.
        return prefixIndex?.let { uriAt(it) } ?: if (prefix.isEmpty()) XMLConstants.NULL_NS_URI else null
    }

    fun findPrefix(namespaceUri: String): String? {
        when (namespaceUri) {
            XMLConstants.XML_NS_URI -> return XMLConstants.XML_NS_PREFIX

            XMLConstants.XMLNS_ATTRIBUTE_NS_URI -> return XMLConstants.XMLNS_ATTRIBUTE

            // The null namespace URI maps to the default prefix only while no entry has an empty
            // prefix.
            XMLConstants.NULL_NS_URI -> return if (((0 until scopeEnds[depth])
                    .all { prefixAt(it).isNotEmpty() })
            ) XMLConstants.DEFAULT_NS_PREFIX else null
        }
        // Skips entries whose prefix is redeclared later, since that prefix no longer resolves to
        // this URI.
        val prefixIdx = ((scopeEnds[depth] - 1) downTo 0).firstOrNull {
            uriAt(it) == namespaceUri &&
                    ((it + 1 until scopeEnds[depth]).none { pfx ->
                        prefixAt(it) == prefixAt(pfx)
                    })
        }
        return prefixIdx?.let { prefixAt(it) }
    }

    fun push() {
        depth++
        if (depth >= scopeEnds.size) {
            scopeEnds = scopeEnds.copyOf(scopeEnds.size * 2)
        }
        // The depth 0 branch is taken after pop has lowered depth to -1, so the outermost scope
        // starts empty.
        scopeEnds[depth] = if (depth == 0) 0 else scopeEnds[depth - 1]
    }

    fun pop() {
        for (i in rangeOf(depth)) {
            prefixes[i * 2] = null
            prefixes[i * 2 + 1] = null
        }
        scopeEnds[depth] = 0
        --depth
    }

    fun rangeOf(depth: Int): IntRange {
        val start = if (depth == 0) 0 else scopeEnds[depth - 1]
        val end = scopeEnds[depth]
        return start until end
    }

   override  operator fun iterator(): Iterator<nl.adaptivity.xmlutil.b> {
        return NamespaceIterator()
    }
    fun addNamespace(prefix: String?, namespaceUri: String?) {
        val start = if (depth < 1) {

            0
        } else {

            scopeEnds[depth - 1]
        }
        val end = scopeEnds[depth]
        // Duplicates are skipped only within the current scope; the same pair in an outer scope is
        // added again.
        for (i in start until end) {
            if (prefixAt(i) == prefix && uriAt(i) == namespaceUri) {
                return
            }
        }

        val entryIdx = scopeEnds[depth] * 2
        val prefixIdx = entryIdx + 1
        // Doubling once fits the new pair because the length stays even and pairs fill
        // contiguously.
        if (prefixIdx >= prefixes.size) {
            prefixes = prefixes.copyOf(prefixes.size * 2)
        }
        prefixes[entryIdx] = prefix ?: XMLConstants.DEFAULT_NS_PREFIX
        prefixes[prefixIdx] = namespaceUri ?: XMLConstants.NULL_NS_URI
        scopeEnds[depth]++
    }
    fun toAttributes(): List<nl.adaptivity.xmlutil.g.f> {
        return rangeOf(depth)
            .map { i ->
                nl.adaptivity.xmlutil.g.f(prefixAt(i), uriAt(i))
            }
    }
}
