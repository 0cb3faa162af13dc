/*
 * Abstract base that adds nothing to BaseComponent, so subclasses inherit its behaviour unchanged.
 */
package talnolor;

public abstract class AbstractComponent extends BaseComponent {}
