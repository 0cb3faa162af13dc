/*
 * Reports every entry of an error-code map through the validator's reporter as an invalid-payload
 * error, then returns null.
 */
package talnolor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ErrorCodeReporter implements Resolver.Provider2 {
    public final HashMap errorCodes;
    public final PayloadValidator session;

    public ErrorCodeReporter(PayloadValidator payloadValidator, HashMap hashMap) {
        this.session = payloadValidator;
        this.errorCodes = hashMap;
    }

    @Override
    public final Object provide() {
        PayloadValidator validator = this.session;
        validator.getClass();
        // For each entry, the String key and the Integer value widened to long are passed to
        // report. An entry of any other type throws ClassCastException at the cast, and the
        // visiting order follows HashMap iteration.
        for (Map.Entry entry : (Set<Map.Entry>) this.errorCodes.entrySet()) {
            long intValue = ((Integer) entry.getValue()).intValue();
            PayloadError.Type invalidPayload = PayloadError.Type.INVALID_PAYLOD;
            validator.reporter.report(
                    intValue,
                    invalidPayload,
                    (String) entry.getKey());
        }
        return null;
    }
}
