/*
 * As a Callable, deletes every entitlementContent row whose entitlementId is not in the given id
 * list, inside one transaction.
 */
package talnolor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EntitlementContentDeleter implements Callable {
    public final EntitlementRoomDao repository;
    public final ArrayList ids;

    public EntitlementContentDeleter(EntitlementRoomDao entitlementRoomDao, ArrayList arrayList) {
        this.repository = entitlementRoomDao;
        this.ids = arrayList;
    }

    @Override
    public final Object call() {
        StringBuilder builder = StringBuilderUtil.newBuilder("DELETE FROM entitlementContent WHERE entitlementId NOT IN (");
        ArrayList arrayList = this.ids;
        int size = arrayList.size();
        // The placeholder count follows the list size; the loop below binds the ids in list order
        // starting at index 1, since SQLite parameters are 1-based.
        PlaceholderBuilder.appendPlaceholders(size, builder);
        builder.append(")");
        String sql = builder.toString();
        EntitlementRoomDao entitlementRoomDao = this.repository;
        SqliteStatement statement = entitlementRoomDao.database.compileStatement(sql);
        int index = 1;
        // Each element must be a String; any other type fails the cast while iterating.
        for (String id : (ArrayList<String>) arrayList) {
            statement.bindString(index, id);
            index++;
        }
        Database database = entitlementRoomDao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            Unit unit = Unit.INSTANCE;
            database.endTransaction();
            return unit;
        } catch (Throwable th) {
            database.endTransaction();
            throw th;
        }
    }
}
