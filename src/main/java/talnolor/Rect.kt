package talnolor

/** The rectangle of an HCI request (lower left and upper right corner) under its other name. */
typealias Rect = Rect2
