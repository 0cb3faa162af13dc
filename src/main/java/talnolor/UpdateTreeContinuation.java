/*
 * Holds the suspended state of an updateTree call on a LogOverviewAdapter, with fields for a day
 * node, a path array, an index and a count. invokeSuspend saves the delivered result and sets the
 * label's top bit. It then re-enters loadLogEntries with the adapter, a null argument and this
 * object.
 */
package talnolor;

@SourceMetadata(c = "de.talnolor.app.debug.LogOverviewAdapter", f = "LogOverviewAdapter.kt", l = {91}, m = "updateTree")
public final class UpdateTreeContinuation extends SuspendContinuation {
    public final LogOverviewAdapter adapter;
    public LogOverviewAdapter.DayNode currentNode;
    public String currentPath;
    public int index;
    public Object result;
    public LogOverviewAdapter rootNode;
    public String[] paths;
    public int count;
    public int label;

    public UpdateTreeContinuation(LogOverviewAdapter adapter, SuspendContinuation continuation) {
        super(continuation);
        this.adapter = adapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 0x80000000 is the same top bit as Integer.MIN_VALUE, and it flags this call as a
        // resumption.
        label |= 0x80000000;
        return LogOverviewAdapter.loadLogEntries(adapter, null, this);
    }
}
