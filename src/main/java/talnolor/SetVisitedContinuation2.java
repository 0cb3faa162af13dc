/*
 * Holds the suspended state of a setVisited call on an RssRepository, with fields for an iterator,
 * a current item and a set of items. invokeSuspend saves the delivered result and sets the label's
 * top bit. It then re-enters markItemsRead with a null argument and this object.
 */
package talnolor;

import de.talnolor.data.rss.RssRepository;

import java.util.Iterator;

@SourceMetadata(c = "de.talnolor.data.rss.RssRepository", f = "RssRepository.kt", l = {311, 62, 66}, m = "setVisited")
public final class SetVisitedContinuation2 extends SuspendContinuation {
    public RssRepository receiver;
    public Object current;
    public Object items;
    public Iterator iterator;
    public Object result;
    public final RssRepository repository;
    public int label;

    public SetVisitedContinuation2(RssRepository repository, SuspendContinuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.markItemsRead(null, this);
    }
}
