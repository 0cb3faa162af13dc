/*
 * Holds one expand animator creator and one collapse animator creator together.
 */
package talnolor

public class ExpandCollapseAnimators(public val expandAnimatorCreator: ExpandAnimatorCreator, public val collapseAnimatorCreator: CollapseAnimatorCreator)
