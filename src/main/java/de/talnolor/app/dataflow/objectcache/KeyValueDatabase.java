/*
 * Abstract database whose subclasses hand out the key-value data access object.
 */
package de.talnolor.app.dataflow.objectcache;

import talnolor.KeyValueDao;
import talnolor.Database;

public abstract class KeyValueDatabase extends Database {
    public abstract KeyValueDao getDao();
}
