package talnolor;

import android.database.sqlite.SQLiteDatabase;

/**
 * The rules that decide, from the stored trigger events, whether the review prompt may show.
 */
public abstract class ReviewPromptRuleset {

    public abstract boolean shouldShowPrompt(SQLiteDatabase db);

    public final boolean isSatisfied(SQLiteDatabase db) {
        return shouldShowPrompt(db);
    }
}
