/*
 * Callable that runs a PushAboQuery against the owner DAO's database and reports whether the first
 * column of the first row is non-zero.
 */
package talnolor;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class RssExistsCallable implements Callable {
    public final PushAboQuery query;
    public final RssDaoImpl owner;

    public RssExistsCallable(final RssDaoImpl owner, final PushAboQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object call() {
        Boolean result;

        Cursor c = DbUtil.query(owner.getDb(), query, false);
        try {
            // An empty result counts as false, and the cursor is closed in finally even when
            // reading fails.
            if (c.moveToFirst()) {
                result = c.getInt(0) != 0;
            } else {
                result = false;
            }
            return result;
        } finally {
            c.close();
        }
    }

    /**
     * The query is released only when the garbage collector finalizes this callable, not at the
     * end of call.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
