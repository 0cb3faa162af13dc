package talnolor;

import de.talnolor.shortcuts.ShortcutType;

import java.util.concurrent.Callable;

public final class ShortcutWriteTask implements Callable {
    public final ShortcutDaoImpl owner;
    public final String key;
    public final ShortcutType shortcutType;

    public ShortcutWriteTask(ShortcutDaoImpl dao, ShortcutType shortcutType, String key) {
        this.owner = dao;
        this.shortcutType = shortcutType;
        this.key = key;
    }

    @Override
    public final Object call() {
        ShortcutDaoImpl dao = this.owner;
        DeleteQuery deleteQuery = dao.deleteQuery;
        Database database = dao.database;
        k3c statement = deleteQuery.a();
        statement.x(1, EnumConverters.enumToString(this.shortcutType));
        String key = this.key;
        if (key == null) {
            statement.B0(2);
        } else {
            statement.x(2, key);
        }
        try {
            database.c();
            try {
                statement.A();
                database.p();
                return Unit.INSTANCE;
            } finally {
                database.k();
            }
        } finally {
            deleteQuery.c(statement);
        }
    }
}
