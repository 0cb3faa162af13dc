package talnolor

class AndroidPointerIcon : ft9 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AndroidPointerIcon
        // Any two instances are equal, since there is no state to compare.
        return true
    }

    override fun hashCode(): Int {
        // All instances are equal, so they share one constant hash code.
        return 0
    }

    override fun toString(): String {
        return "AndroidPointerIcon(pointerIcon=null)"
    }
}
