/*
 * Job that attaches itself to a parent at construction and records whether any ancestor returns
 * true from K; its own K then returns that flag. x0 completes with Unit, D0 completes with the
 * throwable wrapped in CompletedExceptionally, and M always returns true.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class JobWithParentCheck extends JobSupport implements CompletableJob {
    public final boolean completedFromParent;

    public JobWithParentCheck(Job job) {
        super(true);
        S(job);
        // Reads the handle stored through JobSupport.f, which the S call just before sets. Only a
        // ChildHandleNode handle leads on to a parent.
        AtomicReferenceFieldUpdater updater = JobSupport.f;
        ChildHandle handle = (ChildHandle) updater.get(this);
        JobNode node = handle instanceof ChildHandleNode ? (ChildHandleNode) handle : null;
        if (node != null) {
            JobSupport parent = node.i();
            // walks up the parent chain until a job reports true
            while (parent != null) {
                if (parent.K()) {
                    this.completedFromParent = true;
                    return;
                }
                ChildHandle parentHandle = (ChildHandle) updater.get(parent);
                JobNode parentNode = parentHandle instanceof ChildHandleNode ? (ChildHandleNode) parentHandle : null;
                if (parentNode == null) {
                    // The climb stops at the first job whose handle is not a ChildHandleNode, and
                    // the flag stays false.
                    break;
                }
                parent = parentNode.i();
            }
        }
        this.completedFromParent = false;
    }

    @Override
    public final boolean D0(Throwable th) {
        return X(new CompletedExceptionally(th, false));
    }

    @Override
    public final boolean K() {
        return this.completedFromParent;
    }

    @Override
    public final boolean M() {
        return true;
    }

    @Override
    public final boolean x0() {
        return X(Unit.a);
    }
}
