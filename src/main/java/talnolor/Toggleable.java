package talnolor;

/**
 * Reports whether something is switched on and whether it is locked.
 */
public interface Toggleable {

    boolean isOn();

    boolean isLocked();
}
