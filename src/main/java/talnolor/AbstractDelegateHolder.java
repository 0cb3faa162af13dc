/*
 * Base class that gives subclasses one mutable public Session reference, named delegate.
 */
package talnolor;

public abstract class AbstractDelegateHolder {
    public Session delegate;
}
