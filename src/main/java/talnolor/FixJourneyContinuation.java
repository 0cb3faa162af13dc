/*
 * Holds the resumption state of HciStationTableRepository.fixJourney: its state-machine label and
 * the last result.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.data.request.stationtable.HciStationTableRepository", f = "HciStationTableRepository.kt", l = {65}, m = "fixJourney")
public final class FixJourneyContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HciStationTableRepository this$0;


    public FixJourneyContinuation(HciStationTableRepository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label lets fixJourney recognize this object as a resumed continuation
        // and continue from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fixJourney(null, this);
    }
}
