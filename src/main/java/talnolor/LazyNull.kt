/*
 * Defines a shared top-level ComposerScope that createLocal builds from NullInvoker, a function
 * that returns null.
 */
package talnolor

val lazyNull: ComposerScope = createLocal(NullInvoker)
