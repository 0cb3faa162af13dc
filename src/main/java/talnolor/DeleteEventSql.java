package talnolor;

public final class DeleteEventSql extends SharedSQLiteStatement {
    @Override // talnolor.DeleteQuery
    public final String createQuery() {
        // No WHERE clause, so every row of the event table is removed.
        return "DELETE FROM event";
    }

    public DeleteEventSql(Database db) {
        super(db);
    }
}
