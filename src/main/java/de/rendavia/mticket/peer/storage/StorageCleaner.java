/*
 * Talks to the backend's customer storages and mirrors successful results into the local
 * StorageRepository. Every network call runs on one static single-thread executor, so requests
 * from all instances run one at a time in submission order. Each result is posted to the main
 * looper before any callback fires. Saving goes through put with a PUT carrying a Storage body,
 * reading uses GET with optional retries, and deleting sends a DELETE for one item key. status
 * turns each failure into the HttpResponseStatus the callbacks receive.
 */
package de.rendavia.mticket.peer.storage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.exception.BackendException;
import de.rendavia.mticket.model.storage.Storage;
import de.rendavia.mticket.model.storage.StorageItem;
import de.rendavia.mticket.request.ApiResponse;
import de.rendavia.mticket.request.ExceptionResponseStatus;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.Request;
import de.rendavia.mticket.request.storage.StoragePutRequestBody;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The customer storages of the backend (customer/storages/<name>): items are written, read and
 * deleted there in the background and kept in the storage table; the callbacks run on the main
 * thread.
 */
public class StorageCleaner {

    private static final String TAG = "StorageCleaner";
    /**
     * Static, so every StorageCleaner shares it, and one slow call delays all later ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void saveItem(final String storageName, final StorageItem item, final SaveStorageCallback<StorageItem> callback, final Context context) {
        List<StorageItem> items = new ArrayList<>();
        items.add(item);
        // A single item is sent as a one-item Storage under the given name.
        put(new Storage(storageName, items), context, new Done() {
            @Override
            public void run(ApiResponse response, Exception error) {
                if (error == null) {
                    callback.onSaved();
                } else {
                    // On failure the item that was sent comes back with the status and the
                    // exception message.
                    callback.onRejected(item, status(response, error), error.getMessage());
                }
            }
        });
    }

    public void saveStorage(final Storage storage, final SaveStorageCallback<List<StorageItem>> callback, final Context context) {
        put(storage, context, new Done() {
            @Override
            public void run(ApiResponse response, Exception error) {
                if (error == null) {
                    callback.onSaved();
                } else {
                    callback.onRejected(storage.getItems(), status(response, error), error.getMessage());
                }
            }
        });
    }

    public void getItem(final String storageName, final String key, final GetStorageCallback<StorageItem> callback, final Context context) {
        getStorage(storageName, new GetStorageCallback<Storage>() {
            @Override
            public void onLoaded(Storage storage) {
                StorageItem found = null;
                if (storage != null) {
                    for (StorageItem item : storage.getItems()) {
                        // There is no break, so if several items share the key the last one wins;
                        // item keys must be non-null.
                        if (item.getKey().equals(key)) {
                            found = item;
                        }
                    }
                }
                // A null storage and a missing key both report onLoaded(null), not onError.
                callback.onLoaded(found);
            }

            @Override
            public void onError(HttpResponseStatus status) {
                callback.onError(status);
            }

            @Override
            public int getAttempts() {
                // Passes the caller's retry count through to getStorage.
                return callback.getAttempts();
            }
        }, context);
    }

    public void getStorage(final String storageName, final GetStorageCallback<Storage> callback, final Context context) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                StorageRequest request = null;
                Exception error = null;
                Storage storage = null;
                // Math.max guarantees at least one attempt (getAttempts 0 still gives one try), so
                // request is never null below. Attempts follow each other with no pause.
                for (int attempt = 0; attempt < Math.max(1, callback.getAttempts()); attempt++) {
                    // A fresh request is built for each attempt, against whatever backend is
                    // current at that moment.
                    request = new StorageRequest(context, BackendManager.getCurrentBackend().getCustomerStoragesUrl(storageName), "GET", null);
                    try {
                        StoragePutRequestBody body = request.execute();
                        storage = body == null ? null : body.getStorage(storageName);
                        error = null;
                        break;
                    } catch (BackendException e) {
                        error = e;
                        break;
                    } catch (Exception e) {
                        error = e;
                    }
                }
                final Exception failure = error;
                // The response comes from the last request made, which is the one status inspects.
                final ApiResponse response = request.getResponse();
                final Storage result = storage;
                if (result != null) {
                    // Items are stored locally on the executor thread before the callback is
                    // posted, so the local table is already updated when onLoaded runs.
                    StorageRepository repository = new StorageRepository(DatabaseProvider.getInstance(context));
                    for (StorageItem item : result.getItems()) {
                        repository.save(storageName, item);
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onLoaded(result);
                        } else {
                            callback.onError(status(response, failure));
                        }
                    }
                });
            }
        });
    }

    public void deleteItem(final String storageName, final StorageItem item, final DeleteStorageCallback callback, final Context context) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The item key is appended as a path segment after the storage name.
                URL url = BackendManager.getCurrentBackend().getCustomerStoragesUrl(storageName + "/" + item.getKey());
                final StorageRequest request = new StorageRequest(context, url, "DELETE", null);
                Exception error = null;
                try {
                    request.execute();
                    // The local row is removed only after the DELETE returns without throwing; a
                    // failure in either step is reported through onError.
                    new StorageRepository(DatabaseProvider.getInstance(context)).delete(storageName, item.getKey());
                } catch (Exception e) {
                    error = e;
                }
                final Exception failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            // The count is always 1, because a single item was requested.
                            callback.onDeleted(1);
                        } else {
                            callback.onError(status(request.getResponse(), failure));
                        }
                    }
                });
            }
        });
    }

    /**
     * Forgets the items kept on the device; the backend still has them.
     */
    public void clean(Context context) {
        // Runs on the calling thread, not on the executor.
        new StorageRepository(DatabaseProvider.getInstance(context)).clear();
    }

    private void put(final Storage storage, final Context context, final Done done) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The PUT goes to the URL built with no storage name, and the whole Storage is
                // handed over as the request body.
                final StorageRequest request = new StorageRequest(context, BackendManager.getCurrentBackend().getCustomerStoragesUrl(null),
                        "PUT", new StoragePutRequestBody(storage));
                Exception error = null;
                try {
                    // Items are saved locally only after the PUT succeeds, each under the
                    // storage's name.
                    request.execute();
                    StorageRepository repository = new StorageRepository(DatabaseProvider.getInstance(context));
                    for (StorageItem item : storage.getItems()) {
                        repository.save(storage.getName(), item);
                    }
                } catch (Exception e) {
                    // Only the message is logged; the exception itself reaches the callback
                    // through done.
                    LogCat.w(TAG, "put: " + e.getMessage());
                    error = e;
                }
                final Exception failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // request.getResponse() is read on the main thread after the executor has
                        // finished with the request.
                        done.run(request.getResponse(), failure);
                    }
                });
            }
        });
    }

    private static HttpResponseStatus status(ApiResponse response, Exception error) {
        // Status precedence is the BackendException's own status first, then the HTTP response if
        // one arrived, then a status derived from the exception, as for a connection that failed
        // before any response.
        if (error instanceof BackendException) {
            return ((BackendException) error).getResponseStatus();
        }
        if (response != null) {
            return response.getStatus();
        }
        return new ExceptionResponseStatus(error).getResponseStatus();
    }

    private interface Done {
        /**
         * Called on the main thread with the request's response, and with a null error on success.
         */
        void run(ApiResponse response, Exception error);
    }

    /**
     * A call to the customer storages of the backend.
     */
    private static final class StorageRequest extends Request<StoragePutRequestBody> {

        /**
         * Each request carries its own URL, HTTP method and optional body; GET and DELETE pass a
         * null body.
         */
        private final URL url;
        private final String method;
        private final Object body;

        StorageRequest(Context context, URL url, String method, Object body) {
            // Every call, whatever its method, parses the reply as a StoragePutRequestBody.
            super(context, StoragePutRequestBody.class);
            this.url = url;
            this.method = method;
            this.body = body;
        }

        @Override
        public URL getUrl() {
            return url;
        }

        @Override
        public String getMethod() {
            return method;
        }

        @Override
        public Object getBody() {
            return body;
        }
    }
}
