/*
 * Continuation state for TicketFetcherFactory.fetch. invokeSuspend stores the resumed value in
 * label, sets the sign bit of status to mark a resume, and re-enters fetch on the stored factory
 * with itself as continuation.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.ticketing.web.TicketFetcherFactory", f = "TicketFetcherFactory.kt", l = {50, 53}, m = "fetch")
public final class TicketFetchContinuation extends ContinuationImpl {

    public Object label;
    public int status;
    public final TicketFetcherFactory factory;


    public TicketFetchContinuation(TicketFetcherFactory factory, ContinuationImpl continuation) {
        super(continuation);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label = obj;
        this.status |= 0x80000000;
        return this.factory.fetch(null, null, this);
    }
}
