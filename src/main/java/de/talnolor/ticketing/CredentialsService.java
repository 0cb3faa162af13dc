package de.talnolor.ticketing;

import talnolor.ActivityContext;
import talnolor.e22;
import talnolor.iqa;

public interface CredentialsService {
    /**
     * Suspend-style calls: the result goes to the continuation, and the returned Object may be a
     * suspension marker.
     */
    public Object getCredentials_0E7RQCE(ActivityContext ctx, String app, e22<? super iqa<String>> cont);
    public Object createCredentials_0E7RQCE(ActivityContext ctx, String app, e22<? super iqa<String>> cont);
}
