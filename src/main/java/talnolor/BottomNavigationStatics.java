package talnolor;

/**
 * Made once when the bottom bar's class loads; holds nothing.
 */
public final class BottomNavigationStatics {
}
