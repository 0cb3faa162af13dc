package talnolor;

public interface RequestFilter {
    boolean matches(NavigationHostActivity navigationHostActivity, NavigationState navigationState, NavigationStack navigationStack);
}
