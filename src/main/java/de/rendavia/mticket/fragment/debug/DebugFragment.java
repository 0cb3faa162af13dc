package de.rendavia.mticket.fragment.debug;

/**
 * The debug screen opened from the options.
 */
public class DebugFragment extends DebugPagerFragment {
}
