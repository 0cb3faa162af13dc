package talnolor;

import android.content.Context;

/**
 * Follows a section of the navigated connection: the section is current from its start until it
 * is stopped; the session tells its listeners of the progress (NavigationSession.startSection).
 */
public final class GuidanceSectionHandler implements SectionHandler {
    public final Context context;
    public final Connection connection;
    public ConSection section;
    public boolean running;

    public GuidanceSectionHandler(Context context, Connection connection) {
        this.context = context;
        this.connection = connection;
    }

    @Override
    public boolean start(ConSection conSection, NavigationSession navigationSession) {
        this.section = conSection;
        this.running = conSection != null;
        return this.running;
    }

    @Override
    public boolean resume() {
        return this.running;
    }

    @Override
    public void stop() {
        this.running = false;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }
}
