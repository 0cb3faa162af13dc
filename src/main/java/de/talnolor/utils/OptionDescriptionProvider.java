package de.talnolor.utils;

/**
 * Gives the text that sums up the request options set in a search.
 */
public interface OptionDescriptionProvider {
    String getOptionsDescription();
}
