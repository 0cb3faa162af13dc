/*
 * Abstract Database subclass exposing ShortcutRepository through shortcutDao; the static instance
 * field is mutable shared state.
 */
package de.talnolor.data;

import talnolor.Database;
import talnolor.ShortcutRepository;

public abstract class AppDatabase extends Database {
    public static AppDatabase instance;

    public abstract ShortcutRepository shortcutDao();
}
