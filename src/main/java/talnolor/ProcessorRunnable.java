/*
 * Runnable that prepares the host's controller, then hands it the stored event; host must be set
 * before run.
 */
package talnolor;

public final class ProcessorRunnable implements Runnable {
    public UpdateOwner host;
    public UpdateRequest event;

    public ProcessorRunnable() {
    }

    @Override
    public final void run() {
        UpdateController controller = this.host.controller;
        controller.prepare();
        controller.process(this.event);
    }
}
