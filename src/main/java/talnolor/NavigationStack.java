package talnolor;

/**
 * A navigation stack identified by the string from getTag().
 */
public interface NavigationStack {
    String getTag();

    void populate(androidx.fragment.app.FragmentActivity host, TalnolorViewNavigation talnolorViewNavigation);
}
