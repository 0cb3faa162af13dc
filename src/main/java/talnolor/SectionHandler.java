package talnolor;

/**
 * Follows one section of a live navigation (NavigationSession picks one per kind of section: a
 * ride, a walk with or without GIS geometry, an indoor walk).
 */
public interface SectionHandler {

    /** Begins following the section; false when it cannot be followed. */
    boolean start(ConSection conSection, NavigationSession navigationSession);

    /** Goes on following the section after the navigation was paused; false when none was started. */
    boolean resume();

    void stop();

    boolean isRunning();
}
