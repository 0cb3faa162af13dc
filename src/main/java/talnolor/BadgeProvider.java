/*
 * Contract for a source that exposes a BadgeState and can be marked invalid.
 */
package talnolor;

public abstract interface BadgeProvider {

    public abstract BadgeState getBadge();

    public abstract void markInvalid();
}
