/*
 * Adds nothing to DataSetObservable; registration and notification are inherited.
 */
package talnolor;

import android.database.DataSetObservable;

public final class ObservableDataSet extends DataSetObservable {
}
