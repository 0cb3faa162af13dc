/*
 * Subclass of xhd that adds nothing; every member comes from xhd.
 */
package talnolor;

public final class VisibilityPropagationImpl extends xhd {
}
