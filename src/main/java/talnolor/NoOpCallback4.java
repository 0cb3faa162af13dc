/*
 * Stateless ReporterListener singleton; cancel and onComplete are both empty, so one INSTANCE can
 * serve every caller.
 */
package talnolor;

public final class NoOpCallback4 implements Reporter.ReporterListener {

    public static final NoOpCallback4 INSTANCE = new NoOpCallback4();

    @Override // talnolor.Reporter.ReporterListener
    public final void cancel() {
    }

    @Override // talnolor.Reporter.ReporterListener
    public final void onComplete() {
    }
}
