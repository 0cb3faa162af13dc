package talnolor

/**
 * Keys of the widgets' stored settings (a prefix followed by the widget's id) and the other texts
 * that are a prefix followed by a number. An instance is the product receiver that the Application
 * adds to the EOS ticket shop.
 */
class WidgetKeys : ExternalProductReceiver {
    companion object {
        @JvmStatic
        fun withId(id: Int, prefix: String): String = prefix + id

        @JvmStatic
        fun key(id: Int, prefix: String): String = prefix + id

        @JvmStatic
        fun prefixed(value: Int, prefix: String): String = prefix + value

        @JvmStatic
        fun append(value: Int, prefix: String): String = prefix + value

        @JvmStatic
        fun format(value: Int, prefix: String): String = prefix + value
    }
}
