/*
 * A suspend lambda that points both zoom animations of the tracker's camera at the journey of one
 * marker. invoke builds a fresh copy through create and runs it with Unit. invokeSuspend looks the
 * marker id up in the tracker's destroyedMarkers map and reads the journey from the marker's
 * journey params. It has no suspension point, so one call runs it to completion.
 */
package talnolor;

import de.talnolor.maps.marker.MapMarker;

@DebugMetadata(c = "de.talnolor.maps.manager.AnimateLiveJourneysTask$animateTrains$2$1", f = "AnimateLiveJourneysTask.kt", l = {}, m = "invokeSuspend")
public final class AnimateTrainsCoroutine extends SuspendLambda implements Function2 {
    public final MapJourneyTracker tracker;
    public final String markerId;

    public AnimateTrainsCoroutine(MapJourneyTracker mapJourneyTracker, String str, Continuation<? super AnimateTrainsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.tracker = mapJourneyTracker;
        this.markerId = str;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AnimateTrainsCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AnimateTrainsCoroutine(this.tracker, this.markerId, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in by the coroutine machinery before any camera state is
        // touched.
        ResultKt.throwOnFailure(obj);
        MapJourneyTracker tracker = this.tracker;
        MapCamera mapCamera = tracker.followTrainHandler;
        MapMarker mapMarker = (MapMarker) tracker.destroyedMarkers.get(this.markerId);
        // Stays null when the marker is absent or has no journey params, so both zoom targets are
        // then built around a null journey.
        MatchingJourney matchingJourney = null;
        if (mapMarker != null) {
            mapCamera.getClass();
            if (mapMarker.getJourneyParams() != null) {
                matchingJourney = mapMarker.getJourneyParams().getJourney();
            }
        }
        // Takes the camera lock and then each zoom animation's lock in turn, so both animations
        // get the same target while the camera is held.
        synchronized (mapCamera) {
            MapCamera.ZoomAnimation zoomAnimation = mapCamera.baseZoom;
            synchronized (zoomAnimation) {
                zoomAnimation.apply(true, new MapCamera.ZoomTarget(matchingJourney));
            }
            MapCamera.ZoomAnimation zoomAnimation2 = mapCamera.tiltedZoom;
            synchronized (zoomAnimation2) {
                zoomAnimation2.apply(true, new MapCamera.ZoomTarget(matchingJourney));
            }
        }
        return Unit.INSTANCE;
    }
}
