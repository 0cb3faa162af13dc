package talnolor

/** A configuration file that lacks what is asked of it or cannot be read. */
class ConfigParseException(message: String) : Exception(message)
