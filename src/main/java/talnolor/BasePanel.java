/*
 * Abstract Panel subtype that adds no members of its own.
 */
package talnolor;

public abstract class BasePanel extends Panel {
}
