package talnolor

/** How a section's line is drawn: solid for rides, dotted for walks and transfers. */
enum class LineVariant { SOLID, DOTTED }
