/*
 * Maps each login validation state to its exact text; toString gives that text back.
 */
package de.talnolor.cloud.model

enum class ValidType(private val value: String) {
    TRUE("TRUE"),
    WARNING("WARNING"),
    PASSWORD_EXPIRED("PASSWORD_EXPIRED"),
    SOFTWARE_EXPIRED("SOFTWARE_EXPIRED"),
    LOGIN_LIMIT_REACHED("LOGIN_LIMIT_REACHED"),
    FALSE("FALSE");

    override fun toString(): String {
        return value
    }

    companion object {
        private val constants = values().associateBy(ValidType::value)
        /**
         * Lookup is exact and case-sensitive, so "true" is rejected with an
         * IllegalArgumentException whose message is the input.
         */
        fun fromValue(value: String) = constants[value] ?: throw IllegalArgumentException(value)
    }

}
