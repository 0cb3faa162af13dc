/*
 * Handles the outcome of uploading one queued batch for an app. A failed upload records the
 * failure on the batch row and schedules a retry. A successful one removes the row from
 * upload_queue when the upload queue flag is on, then either uploads the next pending batch at
 * once or schedules a later upload. In every case the in-progress flag is cleared and finishUpload
 * is called.
 */
package talnolor;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.IOException;
import java.util.Map;

public final class UploadResultCallback implements NetworkCallback {
    public final String appId;
    public final UploadBatch batch;
    public final UpdateController measurementService;

    @Override // talnolor.NetworkCallback
    public final void onResult(String url, int status, IOException error, byte[] response, Map headers) {
        UpdateController updateController = this.measurementService;
        updateController.getScheduler().checkOnWorkerThread();
        updateController.ensureInitialized();
        UploadBatch uploadBatch = this.batch;
        String appId = this.appId;
        try {
            // && binds tighter than ||, so any status other than 200 or 204 fails, and so does an
            // IOException even with status 200.
            if (status != 200 && status != 204 || error != null) {
                updateController.getLogger().verbose.log("Network upload failed. Will retry later. appId, status", appId, Integer.valueOf(status));
                MeasurementStore store = updateController.store;
                UpdateController.requireInitialized(store);
                store.recordUploadFailure(uploadBatch.rowId);
                updateController.scheduleUpload();
            } else {
                MeasurementStore store = updateController.store;
                UpdateController.requireInitialized(store);
                Long rowId = uploadBatch.rowId;
                store.checkOnWorkerThread();
                store.checkInitialized();
                // Flags are loaded before the upload queue flag is read from the store's config.
                FlagsLoader.load();
                MeasurementConfig config = ((MeasurementRuntime) store.runtime).config;
                ConfigFlag<Boolean> uploadQueueFlag = MeasurementFlags.uploadQueueFlag;
                if (config.getBoolean(null, uploadQueueFlag)) {
                    SQLiteDatabase database = store.getDatabase();
                    String rowIdValue = String.valueOf(rowId);
                    try {
                        // Exactly one row should match the batch's rowid; any other count only
                        // logs a warning, and the upload still counts as successful.
                        if (database.delete("upload_queue", "rowid=?", new String[]{rowIdValue}) != 1) {
                            store.getLogger().warning.log("Deleted fewer rows from upload_queue than expected");
                        }
                    } catch (SQLiteException e) {
                        store.getLogger().error.log(e, "Failed to delete a MeasurementBatch in a upload_queue table");
                        // The rethrown SQLiteException leaves onResult, but the finally block
                        // still runs.
                        throw e;
                    }
                }
                updateController.getLogger().verbose.log("Successfully uploaded batch from upload queue. appId, status", appId, Integer.valueOf(status));
                if (updateController.getConfig().getBoolean(null, uploadQueueFlag)) {
                    NetworkMonitor network = updateController.network;
                    UpdateController.requireInitialized(network);
                    // A pending batch for appId is sent at once only with the flag on and a
                    // connected network; the early return skips scheduleUpload but not the finally
                    // block.
                    if (network.isConnected()) {
                        MeasurementStore pendingStore = updateController.store;
                        UpdateController.requireInitialized(pendingStore);
                        if (pendingStore.hasPendingUploads(appId)) {
                            updateController.uploadNext(appId);
                            return;
                        }
                    }
                }
                updateController.scheduleUpload();
            }
        } finally {
            // Runs on every path, including the early return and a thrown exception, so
            // uploadInProgress never stays true after this callback.
            updateController.uploadInProgress = false;
            updateController.finishUpload();
        }
    }

    public UploadResultCallback(UpdateController updateController, String appId, UploadBatch batch) {
        this.appId = appId;
        this.batch = batch;
        this.measurementService = updateController;
    }
}
