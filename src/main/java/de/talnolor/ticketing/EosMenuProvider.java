/*
 * Interface with a single method that takes a fixed tag string.
 */
package de.talnolor.ticketing;

public interface EosMenuProvider {
    void setFixedTag(String tag);
}
