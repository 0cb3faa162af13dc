package talnolor

/** Texts of a journey's product, which the journey head and the connection texts (ConnectionTextUtils) share. */
public object JourneyTextUtils {

    @JvmStatic
    fun splitCamelCase(s: String?): String? {
        // Null and single-character strings come back unchanged.
        return if (s != null && s.length >= 2) {
            val newProductName = StringBuilder(s.substring(0, 1))
            for (i in 1 until s.length) {
                // A space goes only between two consecutive capitals, e.g. "ICE" becomes "I C E"
                // and "Bus" stays "Bus".
                if (s[i].isUpperCase() && s[i - 1].isUpperCase()) newProductName.append(" ")
                newProductName.append(s[i])
            }
            newProductName.toString()
        } else s
    }
}
