/*
 * A single function object whose mode picks one of three jobs: set semantics index 0, compute a
 * Boolean from feature settings and a list, or convert the value with ValueConverter.
 */
package talnolor

internal class MultiModeFunction(private val mode: Int) :

    Function1<Any?, Any?> {

    override fun invoke(receiver : Any?): Any? {

        when (mode) {

            0 -> {

                val semantics = receiver as SemanticsPropertyReceiver

                SemanticsSetters.setIndex(semantics, 0)

                return Unit

            }

            1 -> {

                val journeys = receiver as List<*>

                // Suppressed or unavailable gives false. Otherwise the result is true if
                // isAlwaysShown is true or the list has entries, so an empty list with
                // isAlwaysShown false gives false.
                return if (FeatureSettings.instance.isSuppressed()) {

                    false

                } else if (!FeatureSettings.instance.isAvailable()) {

                    false

                } else FeatureSettings.instance.isAlwaysShown() || !journeys.isEmpty()

            }

            else -> {

                return ValueConverter.convert(receiver)

            }

        }

    }

}
