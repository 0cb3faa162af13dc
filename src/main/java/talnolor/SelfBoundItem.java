/*
 * Final subtype that binds SelfBoundBase's type parameter to itself and adds no members.
 */
package talnolor;

public final class SelfBoundItem extends SelfBoundBase<SelfBoundItem> {
}
