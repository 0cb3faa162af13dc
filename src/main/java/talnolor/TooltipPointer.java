package talnolor;

/** How a tooltip points at its target. */
public interface TooltipPointer {
}
