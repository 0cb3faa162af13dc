/*
 * Base for background jobs that call the backend and report back through a ResultReceiver carried
 * in the work Intent. onHandleWork runs handleIntent and then sendSuccessResult for each work
 * item. Any failure becomes a RESULT_ERROR Bundle holding the service name, an HttpResponseStatus
 * and possibly the exception, sent to the receiver if one is found. Subclasses supply the request
 * logic, the success reply and the service name. The database provider opened in onCreate is
 * shared with subclasses and is closed after every work item and again on destroy.
 */
package de.rendavia.mticket.services;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.exception.BackendException;
import de.rendavia.mticket.exception.RequestException;
import de.rendavia.mticket.exception.RequestException2;
import de.rendavia.mticket.request.ExceptionResponseStatus;
import de.rendavia.mticket.request.HttpResponseStatus;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public abstract class BaseHttpService extends JobIntentService {

    /**
     * Bundle and Intent keys shared with the callers that start the service and read its replies.
     */
    public static final String RESULT_RECEIVER = "result_receiver";

    public static final String HTTP_RESPONSE_STATUS = "http_response_status";

    public static final String SERVICE_NAME = "service_name";

    public static final String EXCEPTION = "exception";

    public static final int RESULT_ERROR = -1;

    public static final int RESULT_OK = 1;

    public static final int RESULT_PROGRESS = 0;

    private static final String TAG = "BaseHttpService";

    private ResultReceiver mResultReceiver;

    public DatabaseProvider mDatabaseProvider;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void start(Context context, Class clazz, int queueId, Intent work) {
        // enqueueWork expects the same queueId for every call with the same class.
        enqueueWork(context, clazz, queueId, work);
    }

    public static boolean isRunning(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for all running services, so no entry is cut off by the limit.
        List<ActivityManager.RunningServiceInfo> serviceList = manager
                .getRunningServices(Integer.MAX_VALUE);

        if (serviceList.isEmpty()) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            ActivityManager.RunningServiceInfo serviceInfo = serviceList.get(i);
            ComponentName serviceName2 = serviceInfo.service;

            // Matches on the fully qualified class name, so serviceName must be given in that
            // form.
            if (serviceName2.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    public Bundle doInCaseofException(Exception e, Bundle result) {
        if (e != null) {
            result.putSerializable(EXCEPTION, e);
        }
        return result;
    }

    /**
     * The receiver is read from each given intent; a failure while
     * unparcelling is logged and yields null.
     */
    public ResultReceiver getReceiver(Intent intent) {
        // A null intent falls back to the receiver cached from the last call that had an intent.
        ResultReceiver receiver = mResultReceiver;
        try {
            if (intent != null) {
                receiver = null;
                Bundle extras = intent.getExtras();

                if (extras != null) {
                    // Uses the thread's context class loader so that a ResultReceiver subclass in
                    // the extras can be unparcelled.
                    extras.setClassLoader(Thread.currentThread().getContextClassLoader());
                    receiver = (ResultReceiver) extras.get(RESULT_RECEIVER);
                }
                // Caches even a null result, so a later null-intent call does not reuse an older
                // receiver.
                mResultReceiver = receiver;
            }
        } catch (Exception e) {
            logBadParcelableException(e);
        }

        return receiver;
    }

    public abstract void handleIntent(Intent intent) throws RequestException, BackendException,
            RequestException2, IOException;

    public abstract void sendSuccessResult(Intent intent);

    private void logBadParcelableException(Exception e) {
        // RequestException instances are skipped without logging.
        if (e instanceof RequestException) {
            return;
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);

        String message = "Exception: " + sw.toString();
        LogCat.e(e.getClass().getSimpleName() + ": " + e.getMessage(), message);
    }

    private void logBadParcelableException(String title, String message) {
        LogCat.e(BaseHttpService.TAG, title + "\n" + message);
    }

    public Bundle getServiceResultBundle() {
        Bundle result = new Bundle();
        result.putString(SERVICE_NAME, getServiceName());
        return result;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Backend Manager aufsetzen
        BackendManager.init(getApplicationContext());
        // The provider is fetched once per service instance, and subclasses use it through the
        // public field.
        mDatabaseProvider = DatabaseProvider.getInstance(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        mDatabaseProvider.close();
        super.onDestroy();
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // The bundle starts with only the service name. On success it is not passed on, because
        // sendSuccessResult receives only the intent.
        Bundle result = getServiceResultBundle();
        try {
            this.handleIntent(intent);
            // This runs only if handleIntent returned normally, and an exception thrown here is
            // reported as an error too.
            sendSuccessResult(intent);
        } catch (BackendException e) {
            HttpResponseStatus status = e.getResponseStatus();
            // A BackendException without a status still sends RESULT_ERROR, with only the service
            // name in the bundle.
            if (status != null) {
                result.putParcelable(HTTP_RESPONSE_STATUS, status);
                String msg = "StatusCode: " + status.getStatusCode();
                msg += "StatusCodeMessage:" + status.getStatusCodeMessage();
                msg += "ServerMessage: " + status.getServerMessage();
                logBadParcelableException("StatusCode " + status.getStatusCode(), msg);
            }
            sendResult(getReceiver(intent), RESULT_ERROR, result);
        } catch (Exception e) {
            // Other failures, including unchecked ones, get a status derived from the exception,
            // and the exception itself is stored under EXCEPTION.
            ExceptionResponseStatus responseStatus = new ExceptionResponseStatus(e);
            result.putParcelable(HTTP_RESPONSE_STATUS, responseStatus.getResponseStatus());
            this.doInCaseofException(e, result);

            LogCat.stackTrace(TAG,
                    e.getClass().getSimpleName() + ": " + e.getMessage(), e);
            logBadParcelableException(e);
            sendResult(getReceiver(intent), RESULT_ERROR, result);
        } finally {
            // Closes the provider after each work item, whether it succeeded or failed.
            mDatabaseProvider.close();
        }
    }

    public void sendResult(Intent intent, int resultCode, Bundle resultData) {
        sendResult(this.getReceiver(intent), resultCode, resultData);
    }

    public void sendResult(ResultReceiver receiver, int resultCode, Bundle resultData) {
        // Without a receiver the result is dropped silently.
        if (receiver != null) {
            receiver.send(resultCode, resultData);
        }
    }

    public abstract String getServiceName();
}
