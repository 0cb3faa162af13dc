/*
 * Keeps a list of grammars in which each source FlattenedGrammar is replaced by its own list, so
 * nesting never grows deeper.
 */
package talnolor

class FlattenedGrammar(sourceGrammars: List<Grammar>) : Grammar(), GrammarSource {
    val grammars = ArrayList<Grammar>()

    init {
        sourceGrammars.forEach {
            if (it is FlattenedGrammar) {
                grammars.addAll(it.sourceGrammars())
            } else {
                grammars += it
            }
        }
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    override fun sourceGrammars(): List<Grammar> {
        return grammars
    }
}
