/*
 * Holds the suspended state of EosDataRequestHelper.requestData: the request key, provider data
 * and connector it needs after a suspension, plus the resumed value in result. invokeSuspend calls
 * requestData again on the outer helper.
 */
package talnolor;

import de.talnolor.ticketing.TicketEosConnector;
import de.talnolor.ticketing.web.ProviderJsonData;

@ContinuationMetadata(c = "de.talnolor.ticketing.web.EosDataRequestHelper", f = "EosDataRequestHelper.kt", l = {72, 211}, m = "requestData")
public final class RequestDataContinuation extends SuspendContinuation {
    public EosDataRequestHelper helper;
    public String requestKey;
    public ProviderJsonData providerData;
    public TicketEosConnector connector;
    public Object result;
    public int labelBits;

    public final EosDataRequestHelper outer;

    public RequestDataContinuation(EosDataRequestHelper eosDataRequestHelper, SuspendContinuation continuation) {
        super(continuation);
        this.outer = eosDataRequestHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this continuation as being resumed
        this.labelBits |= Integer.MIN_VALUE;
        // Both leading arguments are null, which leaves the saved fields as the only source of the
        // request inputs.
        return this.outer.requestData(null, null, this);
    }
}
