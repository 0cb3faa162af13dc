package talnolor

/**
 * Options of a channel list request; the list is always requested as a whole.
 */
class RssRequestOptions
