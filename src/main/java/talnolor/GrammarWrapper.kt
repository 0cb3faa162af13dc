/*
 * Exposes a wrapped Placeholder2 as the style through StyleProvider.
 */
package talnolor

class GrammarWrapper(private val grammar: Placeholder2) : Placeholder2(), StyleProvider {

    override fun getStyle() : Placeholder2 {
        return grammar
    }

}
