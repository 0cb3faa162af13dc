package talnolor

/** The icon a section's line starts with. */
typealias SectionIcon = Icon
