package haf;

import de.rendavia.mticket.model.storage.StorageItem;
import de.rendavia.mticket.peer.storage.GetStorageCallback;
import de.rendavia.mticket.request.HttpResponseStatus;
import talnolor.GetCallback;

/**
 * Hands the value read from the customer storage to the app's GetCallback; reading is tried up to
 * the given number of times while the backend cannot be reached.
 */
public class CustomerStorageCallbackAdapter implements GetStorageCallback<StorageItem> {

    private final GetCallback callback;
    private final int attempts;

    public CustomerStorageCallbackAdapter(GetCallback callback, int attempts) {
        this.callback = callback;
        this.attempts = attempts;
    }

    @Override
    public void onLoaded(StorageItem item) {
        callback.onSuccess(item == null ? null : item.getValue());
    }

    @Override
    public void onError(HttpResponseStatus status) {
        callback.onError();
    }

    @Override
    public int getAttempts() {
        return attempts;
    }
}
