/*
 * Dispatches on kind. With 0, it copies a CheckedState's checked flag into a StateHolder and
 * returns Unit. With any other kind, it returns target's createText for a NavigationProgress.
 */
package talnolor

class ProxyFunction(private val kind: Int, private val target: Any) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return (target as StateHolder<Boolean?>
                        ).let {
                        it.value = (p1 as CheckedState
                                ).checked
                        Unit
                    }
            }

            else -> {
                return (target as ConnectionPart
                        ).createText(p1 as NavigationProgress)
            }
        }
    }

}
