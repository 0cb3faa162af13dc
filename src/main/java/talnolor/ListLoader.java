/*
 * Carries a WorkManagerInstance and a list id for a WorkInfoRunnable whose result is a list of
 * WorkStatus.
 */
package talnolor;

import java.util.List;

public final class ListLoader extends WorkInfoRunnable<List<WorkStatus>> {
    public final WorkManagerInstance source;
    public final String listId;

    public ListLoader(WorkManagerInstance source, String listId) {
        this.source = source;
        this.listId = listId;
    }
}
