package talnolor;

/** How the screen around a tooltip's target is dimmed. */
public interface TooltipDimmer {
}
