package talnolor;

import android.database.sqlite.SQLiteDatabase;

/**
 * Keeps the review prompt's trigger events: whether new ones are stored and when they are cleared.
 */
public abstract class ReviewStoreManager {

    public abstract void clearTriggerEvents(SQLiteDatabase db);

    public abstract boolean shouldStoreEvent(SQLiteDatabase db);
}
