/*
 * Saves one entitlement content row through the Room DAO inside a database transaction and returns
 * Unit. Running it as a Callable lets the caller execute it off the main thread.
 */
package talnolor;

import de.talnolor.data.ticketing.EntitlementContent;

import java.util.concurrent.Callable;

public final class SaveEntitlementCallable implements Callable {
    public final EntitlementRoomDao repository;
    public final EntitlementContent content;

    public SaveEntitlementCallable(EntitlementRoomDao entitlementRoomDao, EntitlementContent entitlementContent) {
        this.repository = entitlementRoomDao;
        this.content = entitlementContent;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        EntitlementRoomDao entitlementRoomDao = this.repository;
        Database roomDatabase = entitlementRoomDao.database;
        // Starts the transaction before the insert, so a failed insert leaves no partial write.
        roomDatabase.beginTransaction();
        try {
            entitlementRoomDao.contentInsertAdapter.insert(this.content);
            // Marked successful only after the insert returns. If the insert throws,
            // endTransaction rolls the transaction back.
            entitlementRoomDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Always ends the transaction, even when the insert throws, so the database is never
            // left inside an open transaction.
            roomDatabase.endTransaction();
        }
    }
}
