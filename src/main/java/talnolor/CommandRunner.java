/*
 * Runnable that applies one Metadata property change through the presenter's controller. A null
 * value removes the property by name, and any other value sets it from the whole Metadata; both
 * calls pass the same UpdateRequest.
 */
package talnolor;

public final class CommandRunner implements Runnable {
    public final Metadata request;
    public final UpdateRequest response;
    public final UpdateOwner presenter;

    public CommandRunner(UpdateOwner presenter, Metadata request, UpdateRequest response) {
        this.request = request;
        this.response = response;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        UpdateOwner updateOwner = this.presenter;
        // prepare is called before either branch, so it runs for removals and for sets alike.
        updateOwner.controller.prepare();
        Metadata metadata = this.request;
        Object value = metadata.getValue();
        UpdateRequest updateRequest = this.response;
        if (value == null) {
            updateOwner.controller.removeProperty(metadata.name, updateRequest);
        } else {
            updateOwner.controller.setProperty(metadata, updateRequest);
        }
    }
}
