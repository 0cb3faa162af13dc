package talnolor;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import de.talnolor.utils.AppUtils;

/**
 * The smart review prompt: its trigger events and the log of the prompts the user answered, in one
 * database, with the rules that decide whether it shows.
 */
public final class ReviewPrompt {

    private static ReviewPrompt instance;

    public final Context context;
    public final SQLiteDatabase database;
    public final ReviewPromptRuleset conditions = new ReviewPromptRules();
    public final ReviewStoreManager storeManager = new FeedbackPromptStoreManager();

    private ReviewPrompt(Context context) {
        this.context = context.getApplicationContext();
        SQLiteDatabase db;
        try {
            db = new Helper(this.context).getWritableDatabase();
        } catch (SQLiteException e) {
            // Without a database the prompt never shows.
            db = null;
        }
        database = db;
    }

    public static synchronized ReviewPrompt getInstance(Context context) {
        if (instance == null) {
            instance = new ReviewPrompt(context);
        }
        return instance;
    }

    /**
     * The user answered the prompt: it is logged for this app version, which shadows the earlier
     * events, and the trigger events are cleared.
     */
    public void dismiss() {
        if (database == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("appversion", AppUtils.getVersionCode());
        values.put("timestamp", System.currentTimeMillis());
        database.insert("FeedbackPromptLog", null, values);
        storeManager.clearTriggerEvents(database);
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "smartreview.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE triggerevents (eventtype INTEGER, timestamp INTEGER, appversion INTEGER)");
            db.execSQL("CREATE TABLE FeedbackPromptLog (appversion INTEGER, timestamp INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
