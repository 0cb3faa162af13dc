/*
 * Supplies a reusable SQL statement that deletes the entitlementMeta row whose id matches the
 * single bound parameter.
 */
package talnolor;

public final class DeleteEntitlementMetaQuery extends SharedSQLiteStatement {
    public DeleteEntitlementMetaQuery(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM entitlementMeta WHERE id = ?";
    }
}
