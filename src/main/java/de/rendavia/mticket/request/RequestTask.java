package de.rendavia.mticket.request;

import android.content.Context;

import java.lang.reflect.Type;

/**
 * A backend call that screens run in the background, through AsyncRequestRunner or
 * CancelableRequest.
 */
public abstract class RequestTask<T> extends Request<T> {

    protected RequestTask(Context context, Type resultType) {
        super(context, resultType);
    }
}
