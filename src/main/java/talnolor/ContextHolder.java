package talnolor;

import android.content.Context;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    /**
     * Looks a stored location up again on the server (its details), blocking the calling thread.
     * Throws LocationResolveException when the server no longer knows it.
     */
    public static Location locate(Location location, Context context) throws LocationResolveException, InterruptedException {
        LocationQueryService service = ApiClientFactory.INSTANCE.createStationService(context);
        Location found = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.fetchLocationDetails(location, null, false, continuation));
        if (found == null) {
            throw new LocationResolveException(location);
        }
        return found;
    }
}
