/*
 * Creates, migrates and hands out one shared SQLite database that holds products, favorites,
 * tickets and their metadata, messages, locations, resources, server entries, widgets and
 * key-value storage. getInstance builds the single helper from the application context and keeps
 * that context in a static weak reference, which later migration steps use to clear shared
 * preference keys when product or ticket tables change. SQLiteOpenHelper drives the order of
 * calls: onConfigure sets foreign key enforcement, then onCreate builds the tables from the create
 * helpers, or onUpgrade walks a fall-through switch from the stored version up to 51, or
 * onDowngrade wipes and rebuilds, and onOpen finally turns foreign keys on for writable
 * connections. An SQLException during an upgrade, or a stored version the switch does not handle,
 * leads to dropping all triggers and user tables and creating the schema again empty.
 * hasDatabaseStructureChanged lets callers learn that an upgrade or downgrade ran in this process.
 */
package de.rendavia.mticket.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.peer.LogPeer;
import de.rendavia.mticket.peer.manifest.ManifestCategoryStore;
import de.rendavia.mticket.peer.manifest.ManifestCleaner;
import de.rendavia.mticket.peer.manifest.ManifestDateStore;
import de.rendavia.mticket.peer.manifest.ManifestItemStore;
import de.rendavia.mticket.peer.manifest.MessageStore;
import de.rendavia.mticket.peer.product.PersonalTopSellerRepository;
import de.rendavia.mticket.peer.product.ProductCleaner;
import de.rendavia.mticket.peer.product.ProductPresetStore;
import de.rendavia.mticket.peer.product.ProductRepository;
import de.rendavia.mticket.peer.product.ProductRepository.ProductColumn;
import de.rendavia.mticket.peer.storage.StorageRepository;
import de.rendavia.mticket.peer.ticket.TicketDatabaseRepository.TicketMetaColumn;
import de.rendavia.mticket.peer.ticket.TicketRemovalPeer;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Singleton SQLite helper that creates and migrates the mTicket database.
 */
public class DatabaseProvider extends SQLiteOpenHelper {
	private static final String TAG = "DatabaseProvider";

	/**
	 * The single helper. getInstance creates it lazily under the class lock, and nothing in this
	 * class replaces it afterwards.
	 */
	private static DatabaseProvider sInstance;
	/**
	 * Holds the application context as a weak reference. getInstance fills it before the
	 * constructor runs, so migration steps that run on the first open can read shared preferences
	 * through sContext.get().
	 */
	private static WeakReference<Context> sContext;
	/**
	 * onUpgrade and onDowngrade set this to true, and nothing in this class resets it. Once a
	 * migration or rebuild ran, it stays true for the rest of the process.
	 */
	private static boolean sDatabaseChanged;

	/** is set to -1 instead of null */
	public static final int ID_NONE = -1;
	
	/**
	 * Name of the database file that SQLiteOpenHelper opens, or creates on first use, in the app's
	 * database directory.
	 */
	private static final String DATABASE_NAME = "mTicket.db";

	/**
	 * Stored in the file as its SQLite user_version. A lower stored value goes through onUpgrade
	 * and a higher one through onDowngrade. The switch in onUpgrade handles old versions 24 to 50,
	 * and onConfigure compares against the literal 51. If this value were raised to 52 without a
	 * case 51, a file at 51 would fall into the default branch and lose all tables.
	 */
	private static final int DATABASE_VERSION = 51;

	private static final String TABLE_NAME_BLOCK = "layout_block";

	private static final String TABLE_NAME_FIELD = "layout_field";

    // ***********************************************
    // Database Creation of tables
    // ***********************************************

	private static void addProductIdentifier(SQLiteDatabase db) {
		// The stored manifest sync time and product hash are cleared together with the rows below,
		// so no preference value is left describing product data that is about to disappear.
		MobileShopPrefs.remove(sContext.get(), MobileShopPrefKey.LAST_MANIFEST_SYNC);
		MobileShopPrefs.remove(sContext.get(), MobileShopPrefKey.PRODUCT_HASH);
		db.delete("product", null, null);
		db.delete("widgetitem", null, null);
		db.delete("personal_top_seller", null, null);
		db.delete("credit", null, null);
        // The four tables are dropped and recreated through the current create helpers, so they
        // come back with every column of this schema. Coming from version 40 or lower, the later
        // checks for the product's HTML description and next action columns and for the personal
        // top seller next action columns therefore find them present and do nothing.
        db.execSQL("DROP TABLE product");
        db.execSQL("DROP TABLE widgetitem");
        db.execSQL("DROP TABLE personal_top_seller");
        db.execSQL("DROP TABLE credit");
        createTableProduct(db);
        createTableAppWidgetItem(db);
        createTablePersonalTopSeller(db);
        createTableCredit(db);
	}

    /**
     * Columns other than the key are declared without a type. SQLite gives such columns no type
     * affinity and stores each value in the type it was bound with.
     */
    private static void createTableAppWidgetItem(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE widgetitem (_ID INTEGER PRIMARY KEY, position, type, state, title, subtitle, object_identifier, price, locname, data)");
    }

    /**
     * Keyed by an INTEGER PRIMARY KEY, which aliases the rowid. The product identifier is kept as
     * plain text, and addProductIdentifier recreates this table empty.
     */
    private static void createTableCredit(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE credit (_ID INTEGER PRIMARY KEY, backend TEXT, product_identifier TEXT, name TEXT, credit_text TEXT, desc TEXT)");
    }

    /**
     * Builds the favorite table from the names held by ProductCleaner.FavoriteColumn, so renaming
     * an enum column name changes the SQL. updateProductIdentifierInFavorites also calls it to
     * rebuild the table in the current layout. Because the product identifier column is NOT NULL,
     * an insert without it fails.
     */
    private static void createTableFavorite(final SQLiteDatabase db) {
        final StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append("favorite").append("( ");
        sb.append(ProductCleaner._ID).append(" INTEGER PRIMARY KEY, ");
        sb.append(ProductCleaner.FavoriteColumn.BACKEND_KEY.columnName).append(" TEXT, ");
        sb.append(ProductCleaner.FavoriteColumn.FAVORITE_ORDER.columnName).append(" INTEGER, ");
        sb.append(ProductCleaner.FavoriteColumn.FAVORITE_NAME.columnName).append(" TEXT, ");
        sb.append(ProductCleaner.FavoriteColumn.FAVORITE_PRODUCT_IDENTIFIER.columnName).append(" TEXT NOT NULL, ");
        sb.append(ProductCleaner.FavoriteColumn.PRODUCT_REF.columnName).append(" TEXT, ");
        sb.append(ProductCleaner.FavoriteColumn.PRODUCT_PATH.columnName).append(" TEXT, ");
        sb.append(ProductCleaner.FavoriteColumn.FAVORITE_FIELD_VALUES.columnName).append(" TEXT, ");
        sb.append(ProductCleaner.FavoriteColumn.FAVORITE_FIELD_SUMMARY.columnName).append(" TEXT, ");
        sb.append(ProductCleaner.FavoriteColumn.NEXT_ACTION_TYPE.columnName).append(" TEXT, ");
        sb.append(ProductCleaner.FavoriteColumn.NEXT_ACTION.columnName).append(" TEXT ");
        sb.append(");");
        db.execSQL(sb.toString());
    }
    
	/**
	 * One row per holidays_id, with the holiday data in a single text column named by
	 * ManifestDateStore.HolidayColumn.
	 */
	private static void createTableHoliday(final SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE ");
		sb.append("holidays").append("( ");
		sb.append("holidays_id").append(" INTEGER PRIMARY KEY, ");
		sb.append(ManifestDateStore.HolidayColumn.HOLIDAYS.columnName).append(" TEXT");
        sb.append(");");
		db.execSQL(sb.toString());
	}

	/**
	 * Stores per-host entries of protocol, integer port, host, realm, user name and password, each
	 * column named by ManifestCategoryStore.HtaccessColumn.
	 */
	private static void createTableHtaccessStorage(final SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE ");
		sb.append("htaccess_storage").append("( ");
		sb.append(ManifestCategoryStore._ID).append(" INTEGER PRIMARY KEY, ");
		sb.append(ManifestCategoryStore.HtaccessColumn.PROTOCOL.columnName).append(" TEXT, ");
		sb.append(ManifestCategoryStore.HtaccessColumn.PORT.columnName).append(" INTEGER, ");
		sb.append(ManifestCategoryStore.HtaccessColumn.HOST.columnName).append(" TEXT, ");
		sb.append(ManifestCategoryStore.HtaccessColumn.REALM.columnName).append(" TEXT, ");
		sb.append(ManifestCategoryStore.HtaccessColumn.USERNAME.columnName).append(" TEXT, ");
		sb.append(ManifestCategoryStore.HtaccessColumn.PASSWORD.columnName).append(" TEXT ");
		sb.append(");");
		db.execSQL(sb.toString());
	}

    /**
     * Rows carry an integer time, type and kind, plus method, argument, result and exception text.
     * The integer key aliases the rowid.
     */
    private static void createTableInvocation(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE invocation (_ID INTEGER PRIMARY KEY, time INTEGER, type INTEGER, kind INTEGER, method TEXT, args TEXT, result TEXT, exception TEXT)");
    }

    /**
     * Keyed by a text id, so a second row with the same id violates the primary key. Files created
     * before the backend column existed get it through upgradeTableLocationAddBackendColumn.
     */
    private static void createTableLocation(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE location (id TEXT PRIMARY KEY, type INTEGER, name TEXT, region TEXT, complete_name TEXT, lat REAL, lon REAL, time INTEGER, backend TEXT);");
    }

	/**
	 * ERRORCOUNT and RETRYDATE are declared INTEGER, while DATE is kept as text. The key aliases
	 * the rowid.
	 */
	private static void createTableLogMessages(final SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE ");
		sb.append("log_messages").append("( ");
		sb.append(LogPeer._ID).append(" INTEGER PRIMARY KEY, ");
		sb.append(LogPeer.LogMessageColumn.BACKEND_KEY.columnName).append(" TEXT, ");
		sb.append(LogPeer.LogMessageColumn.MESSAGE_CODE.columnName).append(" TEXT, ");
		sb.append(LogPeer.LogMessageColumn.MESSAGE.columnName).append(" TEXT, ");
		sb.append(LogPeer.LogMessageColumn.DATE.columnName).append(" TEXT, ");
		sb.append(LogPeer.LogMessageColumn.PARAMS.columnName).append(" TEXT, ");
		sb.append(LogPeer.LogMessageColumn.ERRORCOUNT.columnName).append(" INTEGER, ");
		sb.append(LogPeer.LogMessageColumn.RETRYDATE.columnName).append(" INTEGER );");
		db.execSQL(sb.toString());
	}

    /**
     * Only the FROM and TO column names are written in double quotes. That makes SQLite take them
     * as identifiers even if they match SQL keywords. The text id is the primary key, so each
     * message id appears once.
     */
    private static void createTableMessage(final SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("message").append(" (");
        sb.append(MessageStore.MessageColumn.ID.columnName).append(" TEXT PRIMARY KEY, \"");
        sb.append(MessageStore.MessageColumn.FROM.columnName).append("\" INTEGER, \"");
        sb.append(MessageStore.MessageColumn.TO.columnName).append("\" INTEGER, ");
        sb.append(MessageStore.MessageColumn.TYPE.columnName).append(" TEXT, ");
        sb.append(MessageStore.MessageColumn.INTERVAL.columnName).append(" TEXT, ");
        sb.append(MessageStore.MessageColumn.TITLE.columnName).append(" TEXT, ");
        sb.append(MessageStore.MessageColumn.CONTENT.columnName).append(" TEXT, ");
        sb.append(MessageStore.MessageColumn.ACTIONS.columnName).append(" TEXT);");
        db.execSQL(sb.toString());
    }

    /**
     * One row per message id, holding the last shown and last cancelled times as integers, the
     * matching session ids as text, and an integer never-show-again flag.
     */
    private static void createTableMessageHistory(final SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("message_history").append(" (");
        sb.append(ManifestCleaner.MessageHistoryColumn.ID.columnName).append(" TEXT PRIMARY KEY, ");
        sb.append(ManifestCleaner.MessageHistoryColumn.LAST_SHOWN_DATE.columnName)
                .append(" INTEGER, ");
        sb.append(ManifestCleaner.MessageHistoryColumn.LAST_SHOWN_SESSION_ID.columnName)
                .append(" TEXT, ");
        sb.append(ManifestCleaner.MessageHistoryColumn.LAST_CANCEL_DATE.columnName)
                .append(" INTEGER, ");
        sb.append(ManifestCleaner.MessageHistoryColumn.LAST_CANCEL_SESSION_ID.columnName)
                .append(" TEXT, ");
        sb.append(ManifestCleaner.MessageHistoryColumn.NEVER_SHOW_AGAIN.columnName)
                .append(" INTEGER);");
        db.execSQL(sb.toString());
    }

	/**
	 * addProductIdentifier also recreates this table in the step from 40. Its layout here must
	 * therefore include whatever updateTablePersonalTopSellerAddNextAction adds for files at 41 to
	 * 47.
	 */
	private static void createTablePersonalTopSeller(final SQLiteDatabase db) {
		final StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE ");
		sb.append("personal_top_seller").append("( ");
		sb.append(PersonalTopSellerRepository._ID).append(" INTEGER PRIMARY KEY, ");
		sb.append(PersonalTopSellerRepository.PersonalTopSellerColumn.BACKEND_KEY.columnName).append(" TEXT, ");
		sb.append(PersonalTopSellerRepository.PersonalTopSellerColumn.CUSTOMER_CODE.columnName).append(" TEXT, ");
		sb.append(PersonalTopSellerRepository.PersonalTopSellerColumn.PERSONAL_TOP_SELLER_ORDER.columnName).append(" INTEGER, ");
		sb.append(PersonalTopSellerRepository.PersonalTopSellerColumn.PERSONAL_TOP_SELLER_NAME.columnName).append(" TEXT, ");
		sb.append(PersonalTopSellerRepository.PersonalTopSellerColumn.PERSONAL_TOP_SELLER_PRODUCT_IDENTIFIER.columnName).append(" TEXT NOT NULL, ");
		sb.append(PersonalTopSellerRepository.PersonalTopSellerColumn.PERSONAL_TOP_SELLER_TICKET_DESCRIPTION.columnName).append(" TEXT, ");
		sb.append(PersonalTopSellerRepository.PersonalTopSellerColumn.PERSONAL_TOP_SELLER_PARAMETERS.columnName).append(" TEXT, ");
		sb.append(PersonalTopSellerRepository.PersonalTopSellerColumn.PERSONAL_TOP_SELLER_PARAMETERS_HASH.columnName).append(" TEXT, ");
		sb.append(PersonalTopSellerRepository.PersonalTopSellerColumn.PERSONAL_TOP_SELLER_WEIGHT.columnName).append(" TEXT, ");
        sb.append(PersonalTopSellerRepository.PersonalTopSellerColumn.NEXT_ACTION_TYPE.columnName).append(" TEXT, ");
        sb.append(PersonalTopSellerRepository.PersonalTopSellerColumn.NEXT_ACTION.columnName).append(" TEXT ");
		sb.append(");");
		db.execSQL(sb.toString());
	}

    /**
     * product_identifier is the text primary key, so each identifier has one row and inserting a
     * duplicate violates it. Files at 40 or lower get this full layout through
     * addProductIdentifier. A column added here only reaches files upgraded from 41 or later
     * through its own ALTER step in onUpgrade.
     */
    private static void createTableProduct(final SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		
		sb.append("CREATE TABLE ");
		sb.append("product").append("( ");
		sb.append("product_identifier").append(" TEXT PRIMARY KEY, ");
		sb.append(ProductColumn.TICKET_NAME.columnName).append(" TEXT, ");
		sb.append(ProductColumn.TICKET_MATCHING_NAME.columnName).append(" TEXT, ");
		sb.append(ProductColumn.TICKET_DESCRIPTION.columnName).append(" TEXT, ");
		sb.append(ProductColumn.TICKET_DESCRIPTION_HTML.columnName).append(" TEXT, ");
		sb.append(ProductColumn.VU_NAME.columnName).append(" TEXT, ");
		sb.append(ProductColumn.VU_ROLE.columnName).append(" TEXT, ");
		sb.append(ProductColumn.SORT_ORDER.columnName).append(" INTEGER, ");
		sb.append(ProductColumn.VISIBLE.columnName).append(" INTEGER, ");
		sb.append(ProductColumn.SALE_DATE_FROM.columnName).append(" INTEGER, ");
		sb.append(ProductColumn.SALE_DATE_TO.columnName).append(" INTEGER, ");
		sb.append(ProductColumn.ANONYMOUS.columnName).append(" INTEGER, ");
		sb.append(ProductColumn.IS_UNSALEABLE.columnName).append(" INTEGER, ");
		sb.append(ProductColumn.INSTANTLY_VALIDITY_HINT.columnName).append(" TEXT, ");
		sb.append(ProductColumn.DIVERGENT_PRICE_HINT.columnName).append(" TEXT, ");
		sb.append(ProductColumn.PURCHASABLE_VIA_TIMETABLE.columnName).append(" INTEGER, ");
		sb.append(ProductColumn.VISIBLE_IN_PRODUCTLIST.columnName).append(" INTEGER, ");
		sb.append(ProductColumn.PURCHASE_ONLY_WITH_PRODUCT_VOUCHER.columnName).append(" INTEGER, ");
		sb.append(ProductColumn.EXTERNAL_ID.columnName).append(" TEXT, ");
		sb.append(ProductColumn.PROCESS_CHANGE_RELATION.columnName).append(" TEXT, ");
		sb.append(ProductColumn.STORABLE_AS_FAVORITE.columnName).append(" INTEGER, ");
		sb.append(ProductColumn.NEEDS_AUTHENTICATION.columnName).append(" INTEGER, ");
		sb.append(ProductColumn.SEMESTER_TYPE.columnName).append(" INTEGER, ");
		sb.append(ProductColumn.TOP_SELLER.columnName).append(" INTEGER, ");
		sb.append(ProductColumn.TOP_SELLER_SORT_ORDER.columnName).append(" INTEGER, ");
        sb.append(ProductColumn.TOP_SELLER_CATEGORY_NAME.columnName).append(" TEXT, ");
		sb.append(ProductColumn.STARTING_PRICE.columnName).append(" TEXT,");
		sb.append(ProductColumn.CURRENCY.columnName).append(" TEXT, ");
        sb.append(ProductColumn.BLOCKS.columnName).append(" TEXT, ");
        sb.append(ProductColumn.NEEDS_CONTINGENTATION_REQUEST.columnName).append(" INTEGER, ");
        sb.append(ProductColumn.NEXT_ACTION.columnName).append(" TEXT, ");
        sb.append(ProductColumn.MASTER_TYPE.columnName).append(" TEXT");
        sb.append(");");
		db.execSQL(sb.toString());
	}
	
	/**
	 * Maps a preset identifier, the text primary key, to a cart product stored as text.
	 */
	private static void createTableProductPresets(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE product_presets ("
				+ ProductPresetStore.ProductPresetColumn.IDENTIFIER.columnName + " TEXT PRIMARY KEY, "
				+ ProductPresetStore.ProductPresetColumn.CART_PRODUCT.columnName + " TEXT)");
	}

    /**
     * The UNIQUE pair allows at most one row per identifier per backend. Inserting the same pair
     * twice violates the constraint.
     */
    private static void createTableResource(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE resource (backend TEXT, identifier TEXT, hash TEXT, mimetype TEXT, size INTEGER, url TEXT, UNIQUE (backend, identifier))");
	}

    /**
     * Backend is the primary key, so exactly one hash row can exist per backend.
     */
    private static void createTableResourceHash(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE resource_hash (backend TEXT PRIMARY KEY, hash TEXT)");
	}

	/**
	 * Semester begin and end are stored as integers and the name as VARCHAR(255). SQLite gives
	 * that column text affinity and does not enforce the length.
	 */
	private static void createTableSemester(final SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE ");
		sb.append("semester").append("( ");
		sb.append("semester_id").append(" INTEGER PRIMARY KEY, ");
		sb.append(ManifestItemStore.SemesterColumn.SEMESTER_TYPE.columnName).append(" INTEGER, ");
		sb.append(ManifestItemStore.SemesterColumn.NAME.columnName).append(" VARCHAR(255), ");
		sb.append(ManifestItemStore.SemesterColumn.BEGIN.columnName).append(" INTEGER, ");
		sb.append(ManifestItemStore.SemesterColumn.END.columnName).append(" INTEGER);");
		db.execSQL(sb.toString());
	}

    /**
     * An instance method, unlike most create helpers. onCreate calls it, and so does the step from
     * 49. Rows are keyed by a text id and hold a storage name, key, value and an integer update
     * time.
     */
    private void createTableStorage(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE storage ("
                + StorageRepository.StorageColumn.ID.columnName + " TEXT PRIMARY KEY, "
                + StorageRepository.StorageColumn.STORAGE_NAME.columnName + " TEXT, "
                + StorageRepository.StorageColumn.STORAGE_KEY.columnName + " TEXT, "
                + StorageRepository.StorageColumn.STORAGE_VALUE.columnName + " TEXT, "
                + StorageRepository.StorageColumn.STORAGE_UPDATED_AT.columnName + " INTEGER );");
    }

	/**
	 * The key is declared int rather than INTEGER, so it is an ordinary unique column and not an
	 * alias of the rowid. The UNIQUE pair keeps one row per server id per backend. This layout
	 * already contains the error and registration columns that steps 28 and 50 add to older files.
	 */
	private static void createTableTConnectServers(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE tconnect_server (_ID int PRIMARY KEY, backend, server_id, label, auth_uri, done_uri, registration_done_uri, request_code_param, request_error_param, request_error_desc_param, logo_ident, UNIQUE (backend, server_id))");
	}

	/**
	 * The UNIQUE pair on purchase id and backend key is what lets ticket_meta's composite foreign
	 * key point at these two columns. SQLite requires the parent key of a foreign key to be the
	 * primary key or covered by a unique index.
	 */
	private static void createTableTicket(final SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE ");
		sb.append("ticket").append("( ");
		sb.append(TicketRemovalPeer.TicketColumn.TICKET_ID.columnName).append(" TEXT PRIMARY KEY, ");
		sb.append(TicketRemovalPeer.TicketColumn.PURCHASE_ID.columnName).append(" TEXT NOT NULL, ");
		sb.append(TicketRemovalPeer.TicketColumn.BACKEND_KEY.columnName).append(" TEXT NOT NULL, ");
		sb.append(TicketRemovalPeer.TicketColumn.META.columnName).append(" TEXT, ");
		sb.append(TicketRemovalPeer.TicketColumn.META_SIGNATURE.columnName).append(" TEXT, ");
		sb.append(TicketRemovalPeer.TicketColumn.TEMPLATE.columnName).append(" TEXT, ");
		sb.append(TicketRemovalPeer.TicketColumn.TEMPLATE_SIGNATURE.columnName).append(" TEXT, ");
		sb.append(TicketRemovalPeer.TicketColumn.CERTIFICATE.columnName).append(" TEXT, ");
		sb.append(TicketRemovalPeer.TicketColumn.AZTEC_CONTENT.columnName).append(" TEXT, ");

			sb.append("UNIQUE (");
			sb.append(TicketRemovalPeer.TicketColumn.PURCHASE_ID.columnName).append(", ");
			sb.append(TicketRemovalPeer.TicketColumn.BACKEND_KEY.columnName).append(")");

		sb.append(");");
		db.execSQL(sb.toString());
	}

	/**
	 * Each meta row refers to a ticket through the pair of purchase id and backend key. With
	 * foreign keys on, inserting a meta row whose pair has no ticket fails. Deleting the ticket
	 * deletes its meta rows, and changing the pair on the ticket carries the change over to them.
	 */
	private static void createTableTicketMeta(final SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE ");
		sb.append("ticket_meta").append("( ");
		sb.append(TicketMetaColumn.META_ID.columnName).append(" TEXT PRIMARY KEY, ");
		sb.append(TicketMetaColumn.PURCHASE_ID.columnName).append(" TEXT NOT NULL, ");
		sb.append(TicketMetaColumn.BACKEND_KEY.columnName).append(" TEXT NOT NULL, ");
		sb.append(TicketMetaColumn.TITLE.columnName).append(" TEXT, ");
		sb.append(TicketMetaColumn.DESCRIPTION.columnName).append(" TEXT, ");
		sb.append(TicketMetaColumn.ANONYMOUS.columnName).append(" INTEGER, ");
		sb.append(TicketMetaColumn.CUSTOMER_CODE.columnName).append(" TEXT, ");
		sb.append(TicketMetaColumn.VU_NAME.columnName).append(" TEXT, ");
		sb.append(TicketMetaColumn.VU_ROLE.columnName).append(" TEXT, ");
		sb.append(TicketMetaColumn.VALIDITY_BEGIN.columnName).append(" INTEGER, ");
		sb.append(TicketMetaColumn.VALIDITY_END.columnName).append(" INTEGER, ");
		sb.append(TicketMetaColumn.DISPLAY_VALID_END.columnName).append(" INTEGER, ");
		sb.append(TicketMetaColumn.DISPLAY_TICKET_TEMPLATE_END.columnName).append(" INTEGER, ");
		sb.append(TicketMetaColumn.VALID_DATETIME_STRING.columnName).append(" TEXT, ");
		sb.append(TicketMetaColumn.HAS_TEMPLATE.columnName).append(" INTEGER, ");
		sb.append(TicketMetaColumn.PURCHASE_DATETIME.columnName).append(" INTEGER, ");
		sb.append(TicketMetaColumn.DISTRIBUTION_METHOD.columnName).append(" TEXT, ");
		sb.append(TicketMetaColumn.PARAMETERS.columnName).append(" TEXT, ");
		sb.append(TicketMetaColumn.NEXT_ACTIONS.columnName).append(" TEXT, ");
		sb.append(TicketMetaColumn.MASTER_TYPE.columnName).append(" TEXT, ");
		sb.append(TicketMetaColumn.PRICE.columnName).append(" TEXT, ");
		sb.append(TicketMetaColumn.VAT.columnName).append(" TEXT, ");
		sb.append(TicketMetaColumn.CURRENCY.columnName).append(" TEXT, ");
		sb.append(TicketMetaColumn.DEVICE_IDENTIFIER.columnName).append(" TEXT, ");
        sb.append(TicketMetaColumn.ACTIVATION.columnName).append(" TEXT, ");
		sb.append(TicketMetaColumn.RETURN_TRIP_VALIDITY_BEGIN.columnName).append(" INTEGER, ");
		sb.append(TicketMetaColumn.RETURN_TRIP_VALIDITY_END.columnName).append(" INTEGER, ");
		sb.append("FOREIGN KEY (");
		sb.append(TicketMetaColumn.PURCHASE_ID.columnName).append(", ");
		sb.append(TicketMetaColumn.BACKEND_KEY.columnName).append(") REFERENCES ");
		sb.append("ticket").append("(");
		sb.append(TicketRemovalPeer.TicketColumn.PURCHASE_ID.columnName).append(", ");
		sb.append(TicketRemovalPeer.TicketColumn.BACKEND_KEY.columnName).append(") ");

		sb.append("ON UPDATE CASCADE ON DELETE CASCADE");
		sb.append(");");
		db.execSQL(sb.toString());
	}

	/**
	 * AUTOINCREMENT keeps ids from being reused and makes SQLite maintain the sqlite_sequence
	 * table. getTableNames leaves that table out because SQLite refuses to drop it.
	 */
	private static void createTableTicketUser(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE ticketuser (_ID INTEGER PRIMARY KEY AUTOINCREMENT, backend_key TEXT, first_name TEXT, last_name TEXT, birthday INTEGER, icon BLOB, data TEXT)");
	}

    /**
     * All four columns are untyped. An untyped PRIMARY KEY is not a rowid alias, so widget_id is
     * only a unique key.
     */
    private static void createTableWidget(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE appwidget (widget_id PRIMARY KEY, width, height, type)");
    }

    // ***********************************************
    // Database helpers
    // ***********************************************

    private static void dropAllTables(final SQLiteDatabase db) {
        // Drops the user tables listed in sqlite_master, except android_metadata and
        // sqlite_sequence, in the reversed order that getTableNames returns.
        dropTables(db, getTableNames(db));
    }

    private static void dropAllTriggers(final SQLiteDatabase db) {
        // Callers drop triggers before tables, so no trigger runs against a table in the middle of
        // being removed.
        dropTriggers(db, getTriggerNames(db));
    }

    @SuppressLint("NewApi")
    private static void dropTables(final SQLiteDatabase db, final List<String> tables) {
        // IF EXISTS makes a name that is already gone a no-op. Step 43 relies on this for files
        // that never had the category tables.
        for (final String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
    }

    private static void dropTriggers(final SQLiteDatabase db, final List<String> triggerNames) {
        // Each trigger is dropped with IF EXISTS, so a list containing names that were never
        // created, as in step 44, still runs without error.
        for (String trigger : triggerNames) {
            db.execSQL("DROP TRIGGER IF EXISTS " + trigger);
        }
    }

	/**
	 * Only the first call's context is used, and later calls return the same helper whatever they
	 * pass. The application context is stored rather than the caller's, so an activity passed in
	 * is not kept by the static field. The first call needs a non-null context because
	 * getApplicationContext is called on it.
	 */
	public synchronized static DatabaseProvider getInstance(Context context) {
		if (sInstance == null) {
			sContext = new WeakReference<Context>(context.getApplicationContext());
			// sContext is filled before construction so that migration code running on the first
			// open finds it.
			sInstance = new DatabaseProvider(sContext.get());
		}
		return sInstance;
	}

    public static List<String> getTableColumns(final SQLiteDatabase db, final String tableName) {
        List<String> columns = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columns;
    }

    /**
     * Collects the names of all rows of type table in sqlite_master, leaving out the two internal
     * tables below.
     */
    private static List<String> getTableNames(final SQLiteDatabase db) {
        List<String> tables = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            // android_metadata and sqlite_sequence are internal tables that the full rebuild does
            // not drop. They are removed here so dropTables never gets them.
            tables.remove("android_metadata");
            tables.remove("sqlite_sequence");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reverse the list (to support FK)
        Collections.reverse(tables);
        return tables;
    }

    /**
     * Same query as getTableNames but for type trigger. Nothing is excluded, and the list keeps
     * the order sqlite_master returns.
     */
    private static List<String> getTriggerNames(final SQLiteDatabase db) {
        List<String> triggers = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='trigger'", null);
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return triggers;
    }

	/**
	 * Becomes true only once onUpgrade or onDowngrade has run, which happens when the database is
	 * first opened. A caller asking before that open gets false.
	 */
	public static boolean hasDatabaseStructureChanged() {
		return sDatabaseChanged;
	}

	/**
	 * Rewrites each favorite into the current layout. It renames the old table and creates a fresh
	 * one, then copies every row while turning the old integer product id into a ProductIdentifier
	 * with a fixed provider and backend key. It also rebuilds the identifiers inside the stored
	 * cart product JSON and its sub-products, and finally drops the renamed table. It runs right
	 * after addProductIdentifier in the step from 40.
	 */
	private static void updateProductIdentifierInFavorites(final SQLiteDatabase db) {

		// The same trigger name is also in the list that step 44 drops. IF EXISTS there then finds
		// nothing left and does nothing.
		db.execSQL("DROP TRIGGER IF EXISTS fk_insert_favorite_favorite_product_id");

		// rename old table
		db.execSQL("ALTER TABLE favorite RENAME TO favorite_old");
		// create new table
		createTableFavorite(db);
		// get old favorites
		StringBuilder oldFavoritesSbf = new StringBuilder();
		oldFavoritesSbf.append("SELECT ");
		oldFavoritesSbf.append(ProductCleaner.FavoriteColumn.FAVORITE_ID.columnName).append(", ");
		oldFavoritesSbf.append(ProductCleaner.FavoriteColumn.BACKEND_KEY.columnName).append(", ");
		oldFavoritesSbf.append(ProductCleaner.FavoriteColumn.FAVORITE_ORDER.columnName).append(", ");
		oldFavoritesSbf.append(ProductCleaner.FavoriteColumn.FAVORITE_NAME.columnName).append(", ");
		oldFavoritesSbf.append(ProductCleaner.FavoriteColumn.FAVORITE_PRODUCT_ID_OLD.columnName).append(", ");
		oldFavoritesSbf.append(ProductCleaner.FavoriteColumn.PRODUCT_REF.columnName).append(", ");
		oldFavoritesSbf.append(ProductCleaner.FavoriteColumn.PRODUCT_PATH.columnName).append(", ");
		oldFavoritesSbf.append(ProductCleaner.FavoriteColumn.FAVORITE_FIELD_VALUES.columnName).append(", ");
		oldFavoritesSbf.append(ProductCleaner.FavoriteColumn.FAVORITE_FIELD_SUMMARY.columnName).append(" ");
		oldFavoritesSbf.append("FROM favorite_old");

		// Only the columns of the old layout are selected. The next action columns of the new
		// table are never filled and stay null in the copied rows.
		Cursor oldFavorites = db.rawQuery(oldFavoritesSbf.toString(), null);
		try {

		ContentValues favoriteContentValues = new ContentValues();
		while (oldFavorites.moveToNext()) {
			// One ContentValues object is reused for every row. Clearing it first keeps values of
			// the previous favorite from leaking into this insert.
			favoriteContentValues.clear();

			int oldProductId = oldFavorites.getInt(oldFavorites.getColumnIndex(ProductCleaner.FavoriteColumn.FAVORITE_PRODUCT_ID_OLD.columnName));
			// The old integer id is wrapped into an identifier, and the provider and backend key
			// are set to fixed values. Every migrated favorite therefore points at that one
			// backend.
			ProductIdentifier oldProductIdentifier = new ProductIdentifier(oldProductId);
			oldProductIdentifier.setProvider("TICKeos");
			oldProductIdentifier.setBackendKey("tickeos");

						// replace the old product identifier in cart products
			String cartProductsString = oldFavorites
					.getString(oldFavorites.getColumnIndex(ProductCleaner.FavoriteColumn.FAVORITE_FIELD_VALUES.columnName));
			// String.valueOf turns a null column into the text null, which Gson parses to a null
			// CartProduct. Such a row is still copied, with its field values stored as null below.
			CartProduct cartProduct = GsonProvider.getGson()
					.fromJson(String.valueOf(cartProductsString), CartProduct.class);
			if (cartProduct != null) {
			cartProduct.setProductIdentifier(new ProductIdentifier(cartProduct.getProductIdentifier()));

					// now find all subproducts (if any) and update identifier
			JsonObject subProducts = cartProduct.getSubProducts();
			if (subProducts != null) {
				// Each sub-product value is replaced through Map.Entry.setValue. That changes
				// values without adding or removing keys while the entry set is being iterated.
				for (Map.Entry<String, JsonElement> entry : subProducts.entrySet()) {
					CartProduct subProduct = GsonProvider.getGson()
							.fromJson(entry.getValue(), CartProduct.class);
					// An entry that deserializes to null is left unchanged in the JsonObject.
					if (subProduct != null) {
						subProduct.setProductIdentifier(new ProductIdentifier(subProduct.getProductIdentifier()));
						entry.setValue(GsonProvider.getGson().toJsonTree(subProduct, CartProduct.class));
					}
				}
			}
			// Sets back the same JsonObject, now holding the rewritten entries. It is null when
			// the cart product had no sub-products.
			cartProduct.setSubProducts(subProducts);
			}

					// copy to new table
			int oldId = oldFavorites.getInt(oldFavorites.getColumnIndex(ProductCleaner.FavoriteColumn.FAVORITE_ID.columnName));
			// The old id is copied, so each favorite keeps the id it had before the migration.
			favoriteContentValues.put(ProductCleaner.FavoriteColumn.FAVORITE_ID.columnName, oldId);

			String backendKey = oldFavorites
					.getString(oldFavorites.getColumnIndex(ProductCleaner.FavoriteColumn.BACKEND_KEY.columnName));
			favoriteContentValues.put(ProductCleaner.FavoriteColumn.BACKEND_KEY.columnName, backendKey);

			String order = oldFavorites
					.getString(oldFavorites.getColumnIndex(ProductCleaner.FavoriteColumn.FAVORITE_ORDER.columnName));
			// The order is read and written as text. The new column is declared INTEGER, so
			// SQLite's affinity stores numeric text such as 3 as the integer 3.
			favoriteContentValues.put(ProductCleaner.FavoriteColumn.FAVORITE_ORDER.columnName, order);

			String name = oldFavorites
					.getString(oldFavorites.getColumnIndex(ProductCleaner.FavoriteColumn.FAVORITE_NAME.columnName));
			favoriteContentValues.put(ProductCleaner.FavoriteColumn.FAVORITE_NAME.columnName, name);

			String productIdentifier = oldProductIdentifier.getIdentifier();
			favoriteContentValues.put(ProductCleaner.FavoriteColumn.FAVORITE_PRODUCT_IDENTIFIER.columnName, productIdentifier);

			String productRef = oldFavorites
					.getString(oldFavorites.getColumnIndex(ProductCleaner.FavoriteColumn.PRODUCT_REF.columnName));
			favoriteContentValues.put(ProductCleaner.FavoriteColumn.PRODUCT_REF.columnName, productRef);

			String productPath = oldFavorites
					.getString(oldFavorites.getColumnIndex(ProductCleaner.FavoriteColumn.PRODUCT_PATH.columnName));
			favoriteContentValues.put(ProductCleaner.FavoriteColumn.PRODUCT_PATH.columnName, productPath);

			// The cart product, with its rebuilt identifiers, is serialized back to JSON. A row
			// whose field values parsed to null keeps null.
			String cartProductValue = cartProduct != null ? GsonProvider.getGson().toJson(cartProduct) : null;
			favoriteContentValues.put(ProductCleaner.FavoriteColumn.FAVORITE_FIELD_VALUES.columnName, cartProductValue);

			String summary = oldFavorites
					.getString(oldFavorites.getColumnIndex(ProductCleaner.FavoriteColumn.FAVORITE_FIELD_SUMMARY.columnName));
			favoriteContentValues.put(ProductCleaner.FavoriteColumn.FAVORITE_FIELD_SUMMARY.columnName, summary);

			// SQLiteDatabase.insert returns -1 instead of throwing when a row breaks a constraint,
			// such as a null product identifier. Such a favorite does not reach the new table, and
			// the loop goes on with the next row.
			db.insert("favorite", null, favoriteContentValues);
		}
		} finally {
			// The cursor over favorite_old is closed before that table is dropped below.
			oldFavorites.close();
		}

				// cleanup
		db.execSQL("DROP TABLE favorite_old");
	}

	/* table updates for version 47 */
	private void updateTableBaseTicketMetaAddActivationAndReturnTripValidity(final SQLiteDatabase db) {

		// The column list is read once, before any ALTER. Each of the three columns is added only
		// if table_info does not list it, so running this step on a table that already has them
		// changes nothing.
		List<String> columns = getTableColumns(db, "ticket_meta");
		String tableName = "ticket_meta";

		if (!columns.contains(TicketMetaColumn.ACTIVATION.columnName)) {

			StringBuilder addQuery = new StringBuilder();
			addQuery.append("ALTER TABLE ");
			addQuery.append(tableName);
			addQuery.append(" ADD COLUMN ");
			// Concatenating the StringBuilder uses its current text. For example, it yields ALTER
			// TABLE ticket_meta ADD COLUMN followed by the activation column name and TEXT.
			db.execSQL(addQuery + TicketMetaColumn.ACTIVATION.columnName + " TEXT;");
		}


		if (!columns.contains(TicketMetaColumn.RETURN_TRIP_VALIDITY_BEGIN.columnName)) {
			StringBuilder addQuery = new StringBuilder();
			addQuery.append("ALTER TABLE ");
			addQuery.append(tableName);
			addQuery.append(" ADD COLUMN ");
			db.execSQL(addQuery + TicketMetaColumn.RETURN_TRIP_VALIDITY_BEGIN.columnName + " INTEGER;");
		}


		if (!columns.contains(TicketMetaColumn.RETURN_TRIP_VALIDITY_END.columnName)) {
			StringBuilder addQuery = new StringBuilder();
			addQuery.append("ALTER TABLE ");
			addQuery.append(tableName);
			addQuery.append(" ADD COLUMN ");
			db.execSQL(addQuery + TicketMetaColumn.RETURN_TRIP_VALIDITY_END.columnName + " INTEGER;");
		}
	}

	/* table updates for version 45 */
	private void updateTableBaseTicketMetaAddNextActions(final SQLiteDatabase db) {
		// TODO: Check the new table layout against the old layout down to the datatype.

		List<String> columns = getTableColumns(db, "ticket_meta");

		String tableName = "ticket_meta";
		// The next actions column is added only when missing. The stored ticket sync time is
		// removed only in that case, so a table that already has the column keeps its sync state.
		if (!columns.contains(TicketMetaColumn.NEXT_ACTIONS.columnName)) {
			StringBuilder addQuery = new StringBuilder();
			addQuery.append("ALTER TABLE ");
			addQuery.append(tableName);
			addQuery.append(" ADD COLUMN ");
			db.execSQL(addQuery + TicketMetaColumn.NEXT_ACTIONS.columnName + " TEXT;");
			MobileShopPrefs.remove(sContext.get(), MobileShopPrefKey.LAST_TICKET_SYNC);
		}

	}

	/* table updates for version 46 */
	private void updateTableFavoriteAddNextAction(final SQLiteDatabase db) {
		// Step from 46. The two next action columns are checked and added one by one. Files that
		// passed step 40 already have them from createTableFavorite, so both checks find them and
		// nothing runs.
		List<String> columns = getTableColumns(db, "favorite");
		if (!columns.contains(ProductCleaner.FavoriteColumn.NEXT_ACTION_TYPE.columnName)) {
			StringBuilder addQuery = new StringBuilder();
			addQuery.append("ALTER TABLE ");
			addQuery.append("favorite");
			addQuery.append(" ADD COLUMN ");
			db.execSQL(addQuery + ProductCleaner.FavoriteColumn.NEXT_ACTION_TYPE.columnName + " TEXT;");
		}
		if (!columns.contains(ProductCleaner.FavoriteColumn.NEXT_ACTION.columnName)) {
			StringBuilder addQuery = new StringBuilder();
			addQuery.append("ALTER TABLE ");
			addQuery.append("favorite");
			addQuery.append(" ADD COLUMN ");
			db.execSQL(addQuery + ProductCleaner.FavoriteColumn.NEXT_ACTION.columnName + " TEXT;");
		}
	}

	/* table updates for version 48 */
	private void updateTablePersonalTopSellerAddNextAction(final SQLiteDatabase db) {
		// Step from 48. Files at 40 or lower had this table recreated with both columns in
		// addProductIdentifier, so the checks find them and nothing is added.
		List<String> columns = getTableColumns(db, "personal_top_seller");
		if (!columns.contains(PersonalTopSellerRepository.PersonalTopSellerColumn.NEXT_ACTION_TYPE.columnName)) {
			StringBuilder addQuery = new StringBuilder();
			addQuery.append("ALTER TABLE ");
			addQuery.append("personal_top_seller");
			addQuery.append(" ADD COLUMN ");
			db.execSQL(addQuery + PersonalTopSellerRepository.PersonalTopSellerColumn.NEXT_ACTION_TYPE.columnName + " TEXT;");
		}
		if (!columns.contains(PersonalTopSellerRepository.PersonalTopSellerColumn.NEXT_ACTION.columnName)) {
			StringBuilder addQuery = new StringBuilder();
			addQuery.append("ALTER TABLE ");
			addQuery.append("personal_top_seller");
			addQuery.append(" ADD COLUMN ");
			db.execSQL(addQuery + PersonalTopSellerRepository.PersonalTopSellerColumn.NEXT_ACTION.columnName + " TEXT;");
		}
	}

	/* table updates for version 28 */
	private void upgradeTConnectServerErrorParameters(final SQLiteDatabase db) {
		// Both error parameter columns are added, untyped, only when request_error_param is
		// missing; request_error_desc_param is not checked on its own. Files that got the table in
		// step 25 already have both.
		List<String> columns = getTableColumns(db, "tconnect_server");
		if (!columns.contains("request_error_param")) {
			db.execSQL("ALTER TABLE tconnect_server ADD COLUMN request_error_param");
			db.execSQL("ALTER TABLE tconnect_server ADD COLUMN request_error_desc_param");
		}
	}

	/* table updates for version 26 */
	private static void upgradeTableFavoritesAddProductRefAndPath(final SQLiteDatabase db) {
		// Step from 26. Product ref and path are checked separately, so a table that already has
		// one of them gets only the other.
		List<String> columns = getTableColumns(db, "favorite");
		if (!columns.contains(ProductCleaner.FavoriteColumn.PRODUCT_REF.columnName)) {
			db.execSQL("ALTER TABLE favorite"
					+ " ADD COLUMN " + ProductCleaner.FavoriteColumn.PRODUCT_REF.columnName + " TEXT;");
		}
		if (!columns.contains(ProductCleaner.FavoriteColumn.PRODUCT_PATH.columnName)) {
			db.execSQL("ALTER TABLE favorite"
					+ " ADD COLUMN " + ProductCleaner.FavoriteColumn.PRODUCT_PATH.columnName + " TEXT;");
		}
	}

	/* table updates for version 31 */
	private static void upgradeTableLocationAddBackendColumn(final SQLiteDatabase db) {
		List<String> columns = getTableColumns(db, "location");
		if (!columns.contains("backend")) {
			// The new column is null in every existing row. The update with backend ISNULL
			// therefore stamps all location rows with the backend key that BackendManager returns
			// at upgrade time.
			db.execSQL("ALTER TABLE location ADD COLUMN backend TEXT;");
			ContentValues values = new ContentValues();
			values.put("backend", BackendManager.getInstance().getBackendKey());
			db.update("location", values, "backend ISNULL", null);
		}
	}

	/* table updates for version 33 */
	private static void upgradeTableProductAddColumPurchaseOnlyWithProductVoucher(
			final SQLiteDatabase db) {
		List<String> columns = getTableColumns(db, "product");
		String tableName = "product";

		// Counts the columns actually added. Only a non-zero count empties the product table and
		// clears the manifest sync time.
		int executeCount = 0;
		StringBuilder addQuery = new StringBuilder();
		addQuery.append("ALTER TABLE ");
		addQuery.append(tableName);
		addQuery.append(" ADD COLUMN ");
		if (!columns.contains(ProductColumn.PURCHASE_ONLY_WITH_PRODUCT_VOUCHER.columnName)) {
			db.execSQL(addQuery + ProductColumn.PURCHASE_ONLY_WITH_PRODUCT_VOUCHER.columnName + " INTEGER;");
			executeCount++;
		}

		// For example, if the voucher column already exists the count stays 0, and both the
		// product rows and the stored sync time are kept.
		if (executeCount > 0) {
			db.execSQL("DELETE FROM product");
			MobileShopPrefs.remove(sContext.get(), MobileShopPrefKey.LAST_MANIFEST_SYNC);
		}
	}

	private void upgradeTableProductAddContingentationRequired(final SQLiteDatabase db) {
		// Step from 37. It adds the contingentation column only when missing and, unlike several
		// other product steps, keeps the existing product rows and preferences.
		List<String> columns = getTableColumns(db, "product");
		String tableName = "product";

		StringBuilder addQuery = new StringBuilder();
		addQuery.append("ALTER TABLE ");
		addQuery.append(tableName);
		addQuery.append(" ADD COLUMN ");
		if (!columns.contains(ProductColumn.NEEDS_CONTINGENTATION_REQUEST.columnName)) {
			db.execSQL(addQuery + ProductColumn.NEEDS_CONTINGENTATION_REQUEST.columnName + " INTEGER;");
		}
	}
	
	/* table updates for version 35 */
	private void upgradeTableProductAddDivergentPriceHint(final SQLiteDatabase db) {
		List<String> columns = getTableColumns(db, "product");
		String tableName = "product";

		StringBuilder addQuery = new StringBuilder();

		// The product rows and the manifest sync time are cleared before the column check. They
		// are cleared even when the divergent price hint column already exists.
		db.execSQL("DELETE FROM product");
		MobileShopPrefs.remove(sContext.get(), MobileShopPrefKey.LAST_MANIFEST_SYNC);
		addQuery.append("ALTER TABLE ");
		addQuery.append(tableName);
		addQuery.append(" ADD COLUMN ");
		if (!columns.contains(ProductColumn.DIVERGENT_PRICE_HINT.columnName)) {
			db.execSQL(addQuery + ProductColumn.DIVERGENT_PRICE_HINT.columnName + " TEXT;");
		}
	}

	private void upgradeTableProductAddExternalIdAndProcessChangeRelation(final SQLiteDatabase db) {
		List<String> columns = getTableColumns(db, "product");
		String tableName = "product";

		// Product rows, the manifest sync time and the product hash are cleared before the column
		// checks, whether or not either column gets added.
		db.execSQL("DELETE FROM product");
		MobileShopPrefs.remove(sContext.get(), MobileShopPrefKey.LAST_MANIFEST_SYNC);
		MobileShopPrefs.remove(sContext.get(), MobileShopPrefKey.PRODUCT_HASH);
		StringBuilder addQuery = new StringBuilder();
		addQuery.append("ALTER TABLE ");
		addQuery.append(tableName);
		addQuery.append(" ADD COLUMN ");
		// addQuery is only read, never appended to again, so the same prefix serves both ALTER
		// statements.
		if (!columns.contains(ProductColumn.EXTERNAL_ID.columnName)) {
			db.execSQL(addQuery + ProductColumn.EXTERNAL_ID.columnName + " TEXT;");
		}
		if (!columns.contains(ProductColumn.PROCESS_CHANGE_RELATION.columnName)) {
			db.execSQL(addQuery + ProductColumn.PROCESS_CHANGE_RELATION.columnName + " TEXT;");
		}
	}

	private void upgradeTableProductAddMasterType(final SQLiteDatabase db) {
		// Step from 39. It adds the master type column as TEXT only when missing, and leaves
		// product rows and preferences untouched.
		List<String> columns = getTableColumns(db, "product");
		String tableName = "product";

		StringBuilder addQuery = new StringBuilder();
		addQuery.append("ALTER TABLE ");
		addQuery.append(tableName);
		addQuery.append(" ADD COLUMN ");
		if (!columns.contains(ProductColumn.MASTER_TYPE.columnName)) {
			db.execSQL(addQuery + ProductColumn.MASTER_TYPE.columnName + " TEXT;");
		}
	}
	
	private static void upgradeTableProductAddNextAction(SQLiteDatabase db) {
		List<String> columns = getTableColumns(db, "product");
		String tableName = "product";

		// Step from 42. The column is added, the product rows deleted and both preference keys
		// cleared only when the column is missing. From 40 or lower, addProductIdentifier already
		// created it, so this does nothing.
		if (!columns.contains(ProductColumn.NEXT_ACTION.columnName)) {
			StringBuilder addQuery = new StringBuilder();
			addQuery.append("ALTER TABLE ");
			addQuery.append(tableName);
			addQuery.append(" ADD COLUMN ");
			db.execSQL(addQuery + ProductColumn.NEXT_ACTION.columnName + " TEXT;");
			db.execSQL("DELETE FROM product");
			MobileShopPrefs.remove(sContext.get(), MobileShopPrefKey.LAST_MANIFEST_SYNC);
			MobileShopPrefs.remove(sContext.get(), MobileShopPrefKey.PRODUCT_HASH);
		}
	}

	/* table updates for version 30 */
	private void upgradeTableProductAddStartingPrice(final SQLiteDatabase db) {
		List<String> columns = getTableColumns(db, "product");
		if (!columns.contains(ProductColumn.STARTING_PRICE.columnName)) {
			// Both columns are added without a type, and only when the starting price column is
			// missing; currency is not checked on its own. Upgraded files thus have untyped
			// columns, while new files declare them TEXT.
			db.execSQL("ALTER TABLE product ADD COLUMN " + ProductColumn.STARTING_PRICE.columnName);
			db.execSQL("ALTER TABLE product ADD COLUMN " + ProductColumn.CURRENCY.columnName);
		}
	}

	private static void upgradeTableProductAddTicketDescriptionHtml(SQLiteDatabase db) {
		List<String> columns = getTableColumns(db, "product");

		// Step from 41. As with the next action step, the column is added, the products emptied
		// and the two preference keys cleared only when the column is missing.
		if (!columns.contains(ProductColumn.TICKET_DESCRIPTION_HTML.columnName)) {
			StringBuilder addQuery = new StringBuilder();
			addQuery.append("ALTER TABLE ");
			addQuery.append("product");
			addQuery.append(" ADD COLUMN ");
			db.execSQL(addQuery + ProductColumn.TICKET_DESCRIPTION_HTML.columnName + " TEXT;");
			db.execSQL("DELETE FROM product");
			MobileShopPrefs.remove(sContext.get(), MobileShopPrefKey.LAST_MANIFEST_SYNC);
			MobileShopPrefs.remove(sContext.get(), MobileShopPrefKey.PRODUCT_HASH);
		}
	}

	private static void upgradeTableTConnectServersAddRegistrationDoneUri(final SQLiteDatabase db) {
		List<String> columns = getTableColumns(db, "tconnect_server");
		// Step from 50. It is a no-op for files whose server table was created in step 25 or by
		// onCreate, since those layouts already include registration_done_uri.
		if (!columns.contains("registration_done_uri")) {
			db.execSQL("ALTER TABLE tconnect_server ADD COLUMN registration_done_uri TEXT;");
		}
	}

	/* table updates for version 38 */
	private void upgradeTableTicketMetaColumnDeviceIdentifier(final SQLiteDatabase db) {
		List<String> columns = getTableColumns(db, "ticket_meta");
		// The device identifier column is added without a type, unlike the TEXT that
		// createTableTicketMeta declares for new files.
		if (!columns.contains(TicketMetaColumn.DEVICE_IDENTIFIER.columnName)) {
			db.execSQL("ALTER TABLE ticket_meta"
					+ " ADD COLUMN " + TicketMetaColumn.DEVICE_IDENTIFIER.columnName);
		}
	}

	/* table updates for version 27 */
	private void upgradeTableTicketMetaColumnMastertype(final SQLiteDatabase db) {
		List<String> columns = getTableColumns(db, "ticket_meta");
		// Step from 27. It adds the master type column, untyped, only when missing.
		if (!columns.contains(TicketMetaColumn.MASTER_TYPE.columnName)) {
			db.execSQL("ALTER TABLE ticket_meta"
					+ " ADD COLUMN " + TicketMetaColumn.MASTER_TYPE.columnName);
		}
	}

	/* table updates for version 32 */
	private void upgradeTableTicketMetaPriceVatCurrency(final SQLiteDatabase db) {
		List<String> columns = getTableColumns(db, "ticket_meta");
		// Price, VAT and currency are checked and added one at a time, each untyped. A table
		// missing only some of them gets just those.
		if (!columns.contains(TicketMetaColumn.PRICE.columnName)) {
			db.execSQL("ALTER TABLE ticket_meta"
					+ " ADD COLUMN " + TicketMetaColumn.PRICE.columnName);
		}
		if (!columns.contains(TicketMetaColumn.VAT.columnName)) {
			db.execSQL("ALTER TABLE ticket_meta"
					+ " ADD COLUMN " + TicketMetaColumn.VAT.columnName);
		}
		if (!columns.contains(TicketMetaColumn.CURRENCY.columnName)) {
			db.execSQL("ALTER TABLE ticket_meta"
					+ " ADD COLUMN " + TicketMetaColumn.CURRENCY.columnName);
		}
	}

	/* table updates for version 24 */
	private static void upgradeTableTicketUserAddBackendKey(final SQLiteDatabase db) {
		List<String> columns = getTableColumns(db, "ticketuser");
		// Step from 24. It adds backend_key as TEXT only when missing. Existing ticket users keep
		// a null backend key, since no value is filled in.
		if (!columns.contains("backend_key")) {
			db.execSQL("ALTER TABLE ticketuser ADD COLUMN backend_key TEXT;");
		}
	}

	// make class singleton
	private DatabaseProvider(Context context) {
		// The null factory selects the default cursor factory. SQLiteOpenHelper compares
		// DATABASE_VERSION with the file's user_version to choose onCreate, onUpgrade or
		// onDowngrade on the first open.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		// Synchronized on this instance, so concurrent calls to open the database run one after
		// another.
		return super.getReadableDatabase();
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		// Synchronized like getReadableDatabase. A first call here may run onCreate, onUpgrade or
		// onDowngrade before it returns.
		return super.getWritableDatabase();
	}

	@Override
	public void onConfigure(SQLiteDatabase db) {
		super.onConfigure(db);
		// db.getVersion() is the stored user_version, which is 0 for a new file. Enforcement is
		// therefore on for a new, current or older file. It is off only for a file from a newer
		// version, such as 53, whose tables onDowngrade then drops without foreign key actions.
		boolean enable = db.getVersion() <= 51;
		db.setForeignKeyConstraintsEnabled(enable);
	}

	/* table creation */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The ticket table is created before ticket_meta, whose foreign key refers to it.
		createTableSemester(db);
		createTableHoliday(db);
		createTableProduct(db);
		createTableFavorite(db);
		createTableTicket(db);
		createTableTicketMeta(db);
		createTableHtaccessStorage(db);
		createTableLogMessages(db);
		createTableResource(db);
        createTableLocation(db);
        createTableResourceHash(db);
        createTableInvocation(db);
        createTableTicketUser(db);
        createTableProductPresets(db);
        createTableCredit(db);
        createTableTConnectServers(db);
        createTableWidget(db);
        createTableAppWidgetItem(db);
        createTablePersonalTopSeller(db);
        createTableMessage(db);
        createTableMessageHistory(db);
		createTableStorage(db);
	}

	/* drop every trigger and table and recreate the database */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			/* set info for the database change */
		sDatabaseChanged = true;

		// Triggers go before tables, then onCreate builds the empty schema. All stored data is
		// lost, and no per-version downgrade steps exist.
		dropAllTriggers(db);
		dropAllTables(db);
		onCreate(db);
	}

	@Override
	@SuppressLint("NewApi")
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
        db.needUpgrade(DATABASE_VERSION);
		if (!db.isReadOnly()) {
			// Foreign key enforcement is switched on only for writable connections, after any
			// create, upgrade or downgrade has finished. This also turns it back on after
			// onConfigure left it off for a file from a newer version.
			db.execSQL("PRAGMA foreign_keys=ON;");
		}
	}

	/* table update */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		/* set info for the database change */
		sDatabaseChanged = true;

        // Every step, including the downgrade path, runs inside this try. An SQLException from any
        // step leads to the full rebuild in the catch. Other exception types, such as a Gson parse
        // error in the favorites rewrite, are not caught here.
        try {
            // Covers a direct call with a higher old version by delegating to the full rebuild in
            // onDowngrade.
            if (oldVersion > newVersion) {
                onDowngrade(db, oldVersion, newVersion);
                return;
            }


            // each step falls through to the following ones
            switch (oldVersion) {
                // The cases have no break until 50, so entry at any case runs all later steps in
                // order. For example, a file at 45 runs the steps for 45 through 50 and stops at
                // the break, while a file at 24 runs every step.
                case 24:
                    upgradeTableTicketUserAddBackendKey(db);

                case 25:
                    // Creates the server table in its current layout. For files entering here or
                    // earlier, steps 28 and 50 therefore find their columns already present.
                    createTableTConnectServers(db);

                case 26:
                    createTableWidget(db);
                    createTableAppWidgetItem(db);
                    upgradeTableFavoritesAddProductRefAndPath(db);

                case 27:
                    upgradeTableTicketMetaColumnMastertype(db);

                case 28:
                    upgradeTConnectServerErrorParameters(db);

                case 29:
                    // The step from 29 changes no table. It only clears the stored manifest sync
                    // time.
                    MobileShopPrefs.remove(sContext.get(), MobileShopPrefKey.LAST_MANIFEST_SYNC);

                case 30:
                    upgradeTableProductAddStartingPrice(db);

                case 31:
                    upgradeTableLocationAddBackendColumn(db);

                case 32:
                    upgradeTableTicketMetaPriceVatCurrency(db);

                case 33:
                    upgradeTableProductAddColumPurchaseOnlyWithProductVoucher(db);

                case 34:
                    // Step 40 later drops and recreates this table, so for files entering at 34 or
                    // earlier the table made here does not survive that step.
                    createTablePersonalTopSeller(db);

                case 35:
                    upgradeTableProductAddDivergentPriceHint(db);
                    createTableMessage(db);
                    createTableMessageHistory(db);

                case 36:
                    upgradeTableProductAddExternalIdAndProcessChangeRelation(db);

                case 37:
                    upgradeTableProductAddContingentationRequired(db);

                case 38:
                    upgradeTableTicketMetaColumnDeviceIdentifier(db);

                case 39:
                    upgradeTableProductAddMasterType(db);

                case 40:
                    // addProductIdentifier rebuilds the product, widget item, personal top seller
                    // and credit tables empty. The favorites are rewritten afterwards, still
                    // reading the old integer product ids from favorite_old.
                    addProductIdentifier(db);
                    updateProductIdentifierInFavorites(db);

                case 41:
                    upgradeTableProductAddTicketDescriptionHtml(db);

                case 42:
                    upgradeTableProductAddNextAction(db);

                case 43:
                    // dropTables uses IF EXISTS, so files that never had these category tables
                    // pass this step unchanged.
                    dropTables(db, Arrays.asList("category", "category_product_relation"));

                case 44:
                    // Removes the named category and favorite triggers with IF EXISTS. Names
                    // already gone, such as the favorite trigger dropped in step 40, are skipped
                    // without error.
                    dropTriggers(db, Arrays.asList("fk_check_category_product_relation", "fk_delete_category",
                            "fk_delete_category_product_relation_by_product_identifier", "fk_delete_category_product_relation_by_product_id",
                            "fk_insert_category_product_relation_category", "fk_insert_category_product_relation_product", "fk_insert_favorite_favorite_product_id"));

                case 45:
                    updateTableBaseTicketMetaAddNextActions(db);

                case 46:
                    updateTableFavoriteAddNextAction(db);

                case 47:
                    updateTableBaseTicketMetaAddActivationAndReturnTripValidity(db);

                case 48:
                    updateTablePersonalTopSellerAddNextAction(db);

                case 49:
                    createTableStorage(db);

                case 50:
                    upgradeTableTConnectServersAddRegistrationDoneUri(db);
                    // Stops after the last step so that the default branch's rebuild does not run
                    // for a successful migration.
                    break;
                // Any old version the switch does not list, such as one below 24, has no migration
                // path. The whole schema is dropped and recreated empty.
                default:
                    dropAllTriggers(db);
                    dropAllTables(db);
                    onCreate(db);
            }
        } catch (SQLException sqle) {
            // Same rebuild as the default branch. An SQLException in any step discards all data
            // and leaves a fresh schema at the current version.
            dropAllTriggers(db);
            dropAllTables(db);
            onCreate(db);
        }
	}

	@Override
	public synchronized void close() {
		// Returns without closing, so the shared database stays open even when callers call
		// close() after their work.
		return;
	}
}
