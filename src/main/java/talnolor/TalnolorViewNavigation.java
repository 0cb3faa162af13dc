package talnolor;

/**
 * Navigation over NavigationStack tabs holding TalnolorFragment entries.
 */
public interface TalnolorViewNavigation {
    void clear();

    TalnolorFragment currentTabState();

    void flush();

    void insert(TalnolorFragment fragment, int i);

    void pop();

    void push(TalnolorFragment fragment, NavigationStack navigationStack, int i);

    NavigationStack topTab();

    int getDepth();

    boolean canGoBack();

    NavigationStack currentStack();

    void popTo(int i);

    void restore();

    void show(NavigationStack navigationStack, boolean animated);

    void remove(NavigationStack navigationStack);
}
