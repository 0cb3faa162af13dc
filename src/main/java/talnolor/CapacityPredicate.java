/*
 * A predicate that returns true while a ConnectionRequest holds fewer entries, counted as a list,
 * than its maxEntries limit.
 */
package talnolor;

public final class CapacityPredicate implements Function1 {
    @Override // talnolor.Function1
    public final Object invoke(Object obj) {
        ConnectionRequest connectionRequest = (ConnectionRequest) obj;
        return Boolean.valueOf(CollectionUtils.toList(connectionRequest.entries).size() < connectionRequest.maxEntries);
    }
}
