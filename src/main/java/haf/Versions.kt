package haf

/**
 * The HCI versions and extensions (e.g. "DB.R19.04.a", "OEBB.5") that carry a field; a field
 * without it belongs to every version.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Versions(vararg val value: String)
