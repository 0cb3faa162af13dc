package talnolor

/** The board list's helper, built with the list; nothing in this version reads a member of it. */
class StationTableAdapterHelper(@JvmField val adapter: StationTableAdapter)
