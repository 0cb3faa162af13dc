package talnolor

/**
 * The details of a subscription's connection, as the push centre and the connection openers open
 * it (the connection under "de.talnolor.arguments.details.connection", the request under
 * "de.talnolor.arguments.details.requestParams"). No file holds its content.
 */
open class AboFragment : TalnolorFragment()
