/*
 * Pairs a scope string with a KeyValueDao and holds no logic of its own.
 */
package talnolor

class ScopedDao(val scope: String, val dao: KeyValueDao)
