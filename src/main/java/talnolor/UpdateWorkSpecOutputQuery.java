package talnolor;

public final class UpdateWorkSpecOutputQuery extends SharedStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET output=? WHERE id=?";
    }

    public UpdateWorkSpecOutputQuery(Database database) {
        super(database);
    }
}
