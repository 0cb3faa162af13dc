package talnolor;

public interface NavigationHost {
    /**
     * Implementations return the TalnolorViewNavigation they provide to callers.
     */
    TalnolorViewNavigation getViewNavigation();

    /** The ticket fetchers' name for it. */
    default TalnolorViewNavigation navigation() {
        return getViewNavigation();
    }
}
