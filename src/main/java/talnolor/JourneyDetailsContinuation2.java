/*
 * Holds the suspended state of HciJourneyService.journeyDetailsRequest, with the value it resumes
 * with kept in result and its progress in label.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciJourneyService", f = "HciJourneyService.kt", l = {156}, m = "journeyDetailsRequest")
public final class JourneyDetailsContinuation2 extends ContinuationImpl {
    public final HciJourneyService service;
    public Object result;
    public int label;

    public JourneyDetailsContinuation2(HciJourneyService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label is set before journeyDetailsRequest is re-entered with this object
        // as its continuation; the first argument is passed as null on resume.
        this.label |= 0x80000000;
        return service.journeyDetailsRequest(null, this);
    }
}
