/*
 * Factory function returning a new, empty ArrayList on each call.
 */
package talnolor

object ArrayListFactory : () -> ArrayList<*> by { ArrayList<Any?>() }
