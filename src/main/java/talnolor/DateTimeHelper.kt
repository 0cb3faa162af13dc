package talnolor

/** Marks the helpers that convert dates and times between the app and the HCI formats. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class DateTimeHelper
