/*
 * Suspend lambda that removes a journey's marker unless the animation manager follows that
 * journey. When the journey is not followed, it removes the journey from the map component, frees
 * the pendingMarkers slot derived from the marker's z-index, and drops the marker key from the
 * manager's markers map. create copies the captured values into a fresh instance, and invoke runs
 * that instance once with Unit.
 */
package talnolor;

import de.talnolor.maps.marker.MapMarker;

import java.util.ArrayList;

@DebugMetadata(
        c = "de.talnolor.maps.manager.AnimateLiveJourneysTask$removeMarker$2",
        f = "AnimateLiveJourneysTask.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RemoveMarkerContinuation extends SuspendLambda implements Function2 {

    public final AnimationManager animationManager;
    public final MatchingJourney journey;
    public final MapMarker marker;
    public final String markerKey;

    public RemoveMarkerContinuation(AnimationManager animationManager, MatchingJourney journey, MapMarker marker, String markerKey, Continuation continuation) {
        super(2, continuation);
        this.animationManager = animationManager;
        this.journey = journey;
        this.marker = marker;
        this.markerKey = markerKey;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        MapMarker marker = this.marker;
        String markerKey = this.markerKey;
        return (Continuation) new RemoveMarkerContinuation(this.animationManager, this.journey, marker, markerKey, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        return ((RemoveMarkerContinuation) (Object) create((CoroutineScope) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        MatchingJourney journey = this.journey;
        // Any missing link from journey to journey id leaves id null, and isFollowed then decides
        // with null.
        Journey2 journey2 = journey != null ? journey.journey : null;
        String id = null;
        JourneyId journeyId = journey2 != null ? journey2.journeyId : null;
        if (journeyId != null) {
            id = journeyId.id;
        }

        if (!this.animationManager.isFollowed(id)) {
            if (journey != null) {
                this.animationManager.mapComponent.removeMarker(journey);
            }

            // Release the slot that the marker's z-index occupies
            float tmp = (this.marker.getZIndex() - 2503.0F) / 0.00390625F;
            int index = (int) tmp;
            ArrayList markers = this.animationManager.pendingMarkers;
            // Indices past the list's end are ignored rather than growing the list.
            if (markers.size() > index) {
                markers.set(index, false);
            }
            this.animationManager.markers.remove(this.markerKey);
        }

        return Unit.INSTANCE;
    }
}
