/*
 * Holds the suspended state of AnimationManager.animateTrains, so that call can be re-entered with
 * its saved fields and the value it resumed with.
 */
package talnolor;

import de.talnolor.data.GeoRect;

import java.util.Iterator;

@DebugMetadata(c = "de.talnolor.maps.manager.AnimateLiveJourneysTask", f = "AnimateLiveJourneysTask.kt", l = {217, 219, 222}, m = "animateTrains")
public final class AnimateTrainsContinuation extends ContinuationImpl {
    public GeoRect bounds;
    public AnimationManager owner;
    public Iterator iterator;
    public int[] ids;
    public String key;
    public long timestamp;
    public Object result;
    public int suspendState;
    public final AnimationManager outer;

    public AnimateTrainsContinuation(AnimationManager animationManager, Continuation<? super AnimateTrainsContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = animationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resume value in result and sets the sign bit of suspendState while keeping
        // its lower bits, then re-enters animateTrains with outer and this object.
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return AnimationManager.animateTrains(this.outer, this);
    }
}
