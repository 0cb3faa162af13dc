/*
 * Passes a non-null Location from onResult to the presenter's locationTarget. The request code is
 * ignored and null locations are dropped.
 */
package talnolor;

public final class ForwardingListener implements CancelableTask2 {
    public final LocationPickerOwner presenter;

    public ForwardingListener(LocationPickerOwner presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int requestCode, Location location) {
        if (location != null) {
            EdgeSegment target = this.presenter.locationTarget;
            target.setLocation(location);
        }
    }
}
