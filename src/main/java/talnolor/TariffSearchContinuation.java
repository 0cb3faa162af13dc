/*
 * The continuation for the suspend function tariffSearchRequest. It stores the resumed result and
 * re-enters that function with itself as the continuation.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciTariffSearchService", f = "HciTariffSearchService.kt", l = 25, m = "tariffSearchRequest")
public final class TariffSearchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TariffSearchLoader service;

    public TariffSearchContinuation(TariffSearchLoader tariffSearchLoader, ContinuationImpl continuation) {
        super(continuation);
        this.service = tariffSearchLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags a resumption, following Kotlin's coroutine
        // state-machine convention.
        this.label |= Integer.MIN_VALUE;
        return this.service.tariffSearchRequest(null, this);
    }
}
