/*
 * Keeps the application context of the given service; Preconditions.checkNotNull throws at
 * construction if the service or its application context is null.
 */
package talnolor;

import android.app.Service;
import android.content.Context;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Holds the application context of a service.
 */
public final class AppContextHolder2 {
    public final Context context;

    public AppContextHolder2(Service service) {
        Preconditions.checkNotNull(service);
        Context context = service.getApplicationContext();
        Preconditions.checkNotNull(context);
        this.context = context;
    }
}
