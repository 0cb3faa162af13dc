package de.talnolor.data.request.location

/**
 * The kind of objects a meta location search asks for; its name is the value of the META filter.
 * No caller in this version names a kind.
 */
enum class XModeQueryType
