/*
 * Applies one update request through the owner's controller. It ensures initialization, checks
 * that it is on the worker thread and prepares work. It then requires a non-null request id before
 * applying and completing the request, so a missing id fails before any change.
 */
package talnolor;

public final class TripRefreshRunnable implements Runnable {
    public final UpdateRequest request;
    public final UpdateOwner owner;

    public TripRefreshRunnable(UpdateOwner updateOwner, UpdateRequest updateRequest) {
        this.request = updateRequest;
        this.owner = updateOwner;
    }

    @Override
    public final void run() {
        UpdateController updateController = this.owner.controller;
        updateController.ensureInitialized();
        updateController.getWorker().checkOnWorkerThread();
        updateController.prepareWork();
        UpdateRequest updateRequest = this.request;
        Preconditions.checkNotNull(updateRequest.id);
        updateController.applyRequest(updateRequest);
        updateController.completeRequest(updateRequest);
    }
}
