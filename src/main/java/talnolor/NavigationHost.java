package talnolor;

public interface NavigationHost {
    /**
     * Implementations return the TalnolorViewNavigation they provide to callers.
     */
    TalnolorViewNavigation getViewNavigation();
}
