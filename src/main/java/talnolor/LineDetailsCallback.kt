package talnolor

/** The line info screen a line's details fetch fills. */
class LineDetailsCallback(val screen: LineInfoFragment)
