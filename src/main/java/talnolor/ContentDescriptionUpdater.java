package talnolor;

import de.talnolor.ui.view.LocationView;

/** Updates a location view's content description; posted so it runs after its views changed. */
public final class ContentDescriptionUpdater implements Runnable {
    public final LocationView view;

    public ContentDescriptionUpdater(LocationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.updateContentDescription();
    }
}
