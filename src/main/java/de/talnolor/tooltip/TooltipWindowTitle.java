package de.talnolor.tooltip;

/** Its name serves as the title of the tooltip window. */
public final class TooltipWindowTitle {}
