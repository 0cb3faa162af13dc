/*
 * Wraps a single ItemId, exposed to Java as a plain field.
 */
package talnolor

class CancellationToken(@JvmField val id: ItemId)
