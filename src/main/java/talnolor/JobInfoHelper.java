package talnolor;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class JobInfoHelper {
    /**
     * Static wrapper that sets the given network request as required on a JobInfo.Builder,
     * changing the builder in place.
     */
    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
