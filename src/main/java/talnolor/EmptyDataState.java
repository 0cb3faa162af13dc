/*
 * Declares a final subclass of Placeholder2 that adds no members.
 */
package talnolor;

public final class EmptyDataState extends Placeholder2 {
}
