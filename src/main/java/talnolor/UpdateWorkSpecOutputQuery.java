/*
 * Shared update statement that writes a workspec row's output; bind output first, then the row id.
 */
package talnolor;

public final class UpdateWorkSpecOutputQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET output=? WHERE id=?";
    }

    public UpdateWorkSpecOutputQuery(Database database) {
        super(database);
    }
}
