/*
 * Suspension state for preparing a station-board request. The fields keep the trip parameters, the
 * request and two journey filters across a suspension. invokeSuspend stores the result, sets the
 * label's sign bit and re-enters prepareRequest with this continuation.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciStationTableService", f = "HciStationTableService.kt", l = {112}, m = "prepareRequest")
public final class PrepareRequestContinuation extends ContinuationImpl {
    public TripRequestParams state;
    public StationBoardRequest request;
    public JourneyFilter firstTable;
    public JourneyFilter secondTable;
    public Object result;
    public int label;
    public final HciStationTableService service;

    public PrepareRequestContinuation(HciStationTableService hciStationTableService, ContinuationImpl $completion) {
        super($completion);
        this.service = hciStationTableService;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return service.prepareRequest(null, null, this);
    }
}
