/*
 * Two kinds of link annotation, a clickable tag and a URL, each carrying an optional QuadValues
 * that a() returns. Equality compares the exact class, the string and that value; hashCode mixes
 * the same two values and then multiplies by 31 once more, and toString shows only the string.
 */
package talnolor

sealed class LinkAnnotation {
    abstract fun a(): QuadValues?

    class Clickable(val tag: String, val b: QuadValues?) : LinkAnnotation() {
        override fun a(): QuadValues? = b

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // An exact class match is required, so a Url never equals a Clickable even with the
            // same string and value.
            if (javaClass != other?.javaClass) return false

            other as Clickable

            if (tag != other.tag) return false
            if (b != other.b) return false

            return true
        }

        override fun hashCode(): Int {
            var result = tag.hashCode()
            // A null b counts as 0; for a tag hash of 5 and a null b this gives 31*5 = 155, then
            // 31*155 = 4805.
            result = 31 * result + (b?.hashCode() ?: 0)
            // a third component that is always null still adds its factor
            return 31 * result
        }

        override fun toString(): String {
            return "LinkAnnotation.Clickable(tag=$tag)"
        }
    }

    class Url(val url: String, val b: QuadValues?) : LinkAnnotation() {
        override fun a(): QuadValues? = b

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Url

            if (url != other.url) return false
            if (b != other.b) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + (b?.hashCode() ?: 0)
            // a third component that is always null still adds its factor
            return 31 * result
        }

        override fun toString(): String {
            return "LinkAnnotation.Url(url=$url)"
        }
    }
}
