package talnolor

/**
 * Runs the query string as given, with no bound parameters.
 */
class QueryStatement(val query: String) : SqlQuery {

    override fun getSql(): String = query

    // There are no arguments to bind.
    override fun bindTo(statement: SqlProgram) {
    }

    companion object
}
