/*
 * Groups Android framework attribute ids for transitions into arrays, one array per kind of
 * transition setting.
 */
package talnolor;

import android.annotation.SuppressLint;

@SuppressLint({"InlinedApi"})
public final class TransitionAttributes {
    // If an array is used to obtain styled attributes, each id's position in it is its index in
    // the result. Reordering the ids would shift those indexes.
    public static final int[] targetAttrs = {android.R.attr.targetClass, android.R.attr.targetId, android.R.attr.excludeId, android.R.attr.excludeClass, android.R.attr.targetName, android.R.attr.excludeName};
    public static final int[] animationAttrs = {android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startDelay, android.R.attr.matchOrder};
    public static final int[] resizeClipAttrs = {android.R.attr.resizeClip};
    public static final int[] visibilityModeAttrs = {android.R.attr.transitionVisibilityMode};
    public static final int[] fadingModeAttrs = {android.R.attr.fadingMode};
    public static final int[] reparentAttrs = {android.R.attr.reparent, android.R.attr.reparentWithOverlay};
    public static final int[] slideEdgeAttrs = {android.R.attr.slideEdge};
    public static final int[] orderingAttrs = {android.R.attr.transitionOrdering};
    public static final int[] angleAttrs = {android.R.attr.minimumHorizontalAngle, android.R.attr.minimumVerticalAngle, android.R.attr.maximumAngle};
    public static final int[] patternPathAttrs = {android.R.attr.patternPathData};
}
