/*
 * Background job that uploads stored log entries to the backend when the device is online. It
 * sends the entries from getLogs in chunks of LOGS_PER_REQUEST_DEFAULT, then those from
 * getErrorLogs one per request, and finally asks LogPeer to remove entries by MAX_ERRORCOUNT. Each
 * response decides the fate of its entries. On 200 they are deleted and on 503 they are kept. For
 * any other code their error count is raised and their retry time is pushed three hours ahead.
 */
package de.rendavia.mticket.services.log;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.ListChunker;
import de.rendavia.mticket.common.NetworkChecker;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.exception.BackendException;
import de.rendavia.mticket.exception.RequestException;
import de.rendavia.mticket.exception.RequestException2;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.model.log.LogEntry;
import de.rendavia.mticket.model.log.LogResponse;
import de.rendavia.mticket.peer.LogPeer;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.log.LogRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LogService extends JobIntentService {

    private static final String TAG = "LogService";

    /**
     * 3 * 60 * 60 * 1000 = 10,800,000 ms, which fits in an int.
     */
    private static final int RETRY_DELAY = 3 * 60 * 60 * 1000; // 3h

    private static final int MAX_ERRORCOUNT = 3;

    private static final int LOGS_PER_REQUEST_DEFAULT = 10;

    private static final int LOGS_PER_REQUEST_ERROR = 1;

    /**
     * This id must stay the same for every enqueueWork call on this class.
     */
    private static final int JOB_ID = 106;

    private LogPeer mPeer;

    public static void start(Context context) {
        LogCat.v(TAG, "LogService starting now");
        Intent intent = new Intent(context, LogService.class);
        enqueueWork(context, LogService.class, JOB_ID, intent);
    }

    private void handleResponse(LogResponse response) {
        LogCat.v(TAG, "handleResponse");
        // A null response means the request threw. The entries are left as they are, and their
        // error count is not raised.
        if (response == null || response.getResponseStatus() == null) {
            return;
        }

        LogCat.v(TAG, "handleResponse " + response.getResponseStatus());
        int statusCode = response.getResponseStatus().getStatusCode();

        switch (statusCode) {
            case HttpResponseStatus.OK:
                // OK deleting
                this.mPeer.deleteSentLogs(response.getLogs());
                break;
            case HttpResponseStatus.SYSTEM_MAINTENANCE:
                // leave the logs untouched
                break;
            default:
                this.raiseErrorCount(response.getLogs());
        }
    }

    private void raiseErrorCount(List<LogEntry> logs) {
        LogCat.v(TAG, "raiseErrorCount");
        // All entries in the batch get the same retry time; for example, a failure at t ms
        // schedules t + 10,800,000.
        long retryTime = System.currentTimeMillis() + RETRY_DELAY;

        for (LogEntry logEntry : logs) {
            logEntry.setErrorCount(logEntry.getErrorCount() + 1);
            logEntry.setRetryTime(retryTime);
        }

        // Writes the raised counts and retry times back through LogPeer in one call.
        this.mPeer.updateLogs(logs);
    }

    public void executeRequest(LogRequest request) {
        LogResponse response = null;
        try {
            // Only the four checked types are caught, so an unchecked exception ends the job.
            response = (LogResponse) request.execute();
        } catch (BackendException e) {
            LogCat.stackTrace(TAG, e);
        } catch (RequestException2 e) {
            LogCat.stackTrace(TAG, e);
        } catch (IOException e) {
            LogCat.stackTrace(TAG, e);
        } catch (RequestException e) {
            LogCat.stackTrace(TAG, e);
        }
        this.handleResponse(response);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        LogCat.v(TAG, "onHandleWork()");
        // When offline, the job returns before any database or network work and leaves all entries
        // for a later start.
        if (!NetworkChecker.isOnline(this)) {
            return;
        }

        InternalHelper.prepare(this);

        // executeRequest and handleResponse use mPeer, so it must be set here before any request
        // runs.
        this.mPeer = new LogPeer(DatabaseProvider.getInstance(this));
        LogRequest request;
        List<LogEntry> logs = this.mPeer.getLogs();
        ArrayList<List<LogEntry>> chunkedLogs = ListChunker.chunk(logs, LOGS_PER_REQUEST_DEFAULT);
        for (List<LogEntry> chunk : chunkedLogs) {
            request = LogRequest.create(this, chunk);
            this.executeRequest(request);
        }

        logs = this.mPeer.getErrorLogs();
        // With one entry per request, a failure raises the count of that entry only.
        chunkedLogs = ListChunker.chunk(logs, LOGS_PER_REQUEST_ERROR);
        for (List<LogEntry> chunk : chunkedLogs) {
            request = LogRequest.create(this, chunk);
            this.executeRequest(request);
        }

        // This runs after both passes, so counts raised in this run already take part in the
        // removal.
        this.mPeer.removeLogsWithErrorCount(MAX_ERRORCOUNT);
    }
}
