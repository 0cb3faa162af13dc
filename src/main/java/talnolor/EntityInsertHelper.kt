package talnolor

/**
 * Abstract helper that holds all of the logic for inserting entities,
 * and delegates the particulars of binding them into the SQL statement
 * to the implementation.
 */
abstract class EntityInsertHelper<T>(database: Database) : SharedStatement(database) {

    /**
     * Saves all the given items into the database in a batch.
     *
     * @param entities The items to be added to the database.
     */
    fun insertAll(entities: Array<T>) {
        // One prepared statement is reused for every entity and is always released, even if a bind
        // or insert throws.
        val stmt = acquire()
        try {
            for (entity in entities) {
                // Each entity is rebound and inserted on its own; an empty array acquires and
                // releases the statement without inserting.
                bindEntity(stmt, entity)
                stmt.executeInsert()
            }
        } finally {
            release(stmt)
        }
    }

    /**
     * Bind an entity into the given prepared statement.
     *
     * @param st The prepared statement to bind into.
     * @param entity The entity to be bound.
     */
    abstract fun bindEntity(
        st: SqlStatement,
        entity: T
    )
}
