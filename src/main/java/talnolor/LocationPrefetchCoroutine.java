/*
 * Coroutine body that converts prefetched locations into history entries, adds them to the
 * location history and then records the initial load as not failed. invoke builds a fresh instance
 * through create with the same locations and task and runs invokeSuspend at once with Unit; the
 * body has no suspension point, so it finishes in that one call.
 */
package talnolor;

import de.talnolor.data.history.History;
import de.talnolor.data.history.SmartLocation;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "de.talnolor.app.startup.tasks.LocationPrefetchTask$getLocations$2$1", f = "LocationPrefetchTask.kt", l = {}, m = "invokeSuspend")
public final class LocationPrefetchCoroutine extends SuspendLambda implements Function2 {

    public final List<Location> locations;
    public final LocationPrefetchTask task;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result before any location is touched.
        ResultKt.throwOnFailure(obj);
        List<Location> locations = this.locations;
        // The list is sized to the location count up front; each Location becomes a SmartLocation
        // with the remaining arguments passed as null and 126.
        ArrayList destination = new ArrayList<>(locations.size());
        for (Location item : locations) {
            destination.add(new SmartLocation(item, null, null, null, null, null, null, 126, null));
        }
        // All entries are added in one call, after every location has been converted.
        History.getLocationHistory().addItems(destination);
        String valueOf = String.valueOf(false);
        // String.valueOf(false) is "false"; this is written only after addItems returns, so an
        // exception there leaves the key unset.
        task.history.put("initial_locations_failed", valueOf);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a new instance holding the same list and task, since a coroutine body
        // keeps its own state.
        return (Continuation<Unit>) (Continuation) new LocationPrefetchCoroutine(locations, task, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LocationPrefetchCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public LocationPrefetchCoroutine(List<Location> list, LocationPrefetchTask locationPrefetchTask, Continuation<? super LocationPrefetchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        locations = list;
        task = locationPrefetchTask;
    }
}
