package de.rendavia.mticket.model.ticket;

/**
 * Text counting down to the end of the validity.
 */
public class TimerElement extends TextElement {
}
