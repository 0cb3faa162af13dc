package de.rendavia.mticket.request;

import android.content.Context;

import de.rendavia.mticket.exception.BackendException;
import de.rendavia.mticket.exception.RequestException;
import de.rendavia.mticket.exception.ResponseException;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * A backend call that is sent a second time when the connection fails, unless that is switched
 * off (a purchase must not be sent twice).
 */
public abstract class BaseRequest<T> extends RequestTask<T> {

    private boolean retryOnFailure = true;

    protected BaseRequest(Context context, Type resultType) {
        super(context, resultType);
    }

    public void setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public T getResult() throws RequestException, BackendException, ResponseException, IOException {
        try {
            return super.getResult();
        } catch (IOException e) {
            if (!retryOnFailure || isCanceled()) {
                throw e;
            }
            return super.getResult();
        }
    }
}
