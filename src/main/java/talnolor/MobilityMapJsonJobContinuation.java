/*
 * Keeps the suspended state of MobilityMapJsonJob.run, with fields for a collection, an iterator,
 * a current item and the job, so run can be re-entered when resumed.
 */
package talnolor;

import java.util.Collection;
import java.util.Iterator;

@DebugMetadata(c = "de.talnolor.maps.data.MobilityMapJsonJob", f = "MobilityMapJsonJob.kt", l = {180, 186, 191}, m = "run")
public final class MobilityMapJsonJobContinuation extends ContinuationImpl {
    public Collection entities;
    public Object current;
    public MobilityMapJsonJob job;
    public Iterator iterator;
    public Object result;
    public int suspendState;
    public final MobilityMapJsonJob owner;

    public MobilityMapJsonJobContinuation(MobilityMapJsonJob mobilityMapJsonJob, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mobilityMapJsonJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resume value, sets the sign bit of suspendState while keeping its lower
        // bits, and re-enters run on owner with this object.
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
