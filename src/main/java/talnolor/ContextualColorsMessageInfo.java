/*
 * Immutable holder for five packed long color values of a message info element. Equality, hashing
 * and text output are each built field by field in declaration order.
 */
package talnolor;

public final class ContextualColorsMessageInfo {
	public final long background;
	public final long contentDefault;
	public final long contentMuted;
	public final long contentIcon;
	public final long borderButton;

	public ContextualColorsMessageInfo(
			final long background,
			final long contentDefault,
			final long contentMuted,
			final long contentIcon,
			final long borderButton) {
		this.background = background;
		this.contentDefault = contentDefault;
		this.contentMuted = contentMuted;
		this.contentIcon = contentIcon;
		this.borderButton = borderButton;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ContextualColorsMessageInfo)) {
			return false;
		}
		// Each field is compared through ColorUtils.areEqual, and the method returns false at the
		// first mismatch, so later fields are not checked.
		if (!ColorUtils.areEqual(this.background, ((ContextualColorsMessageInfo) obj).background)) {
			return false;
		}
		if (!ColorUtils.areEqual(this.contentDefault, ((ContextualColorsMessageInfo) obj).contentDefault)) {
			return false;
		}
		if (!ColorUtils.areEqual(this.contentMuted, ((ContextualColorsMessageInfo) obj).contentMuted)) {
			return false;
		}
		if (!ColorUtils.areEqual(this.contentIcon, ((ContextualColorsMessageInfo) obj).contentIcon)) {
			return false;
		}
		return ColorUtils.areEqual(this.borderButton, ((ContextualColorsMessageInfo) obj).borderButton);
	}

	@Override
	public final int hashCode() {
		// 31-based polynomial over the fields in declaration order, with borderButton added last
		// and not multiplied. If the Long hashes are 1, 0, 0, 0, 2, the result is 31^4 + 2 =
		// 923523. Int overflow wraps silently.
		return Long.hashCode(this.borderButton) + (((((((((Long.hashCode(this.background) * 31)
				+ Long.hashCode(this.contentDefault)) * 31) + Long.hashCode(
				this.contentMuted)) * 31) + Long.hashCode(this.contentIcon)) * 31)));
	}

	@Override
	public final String toString() {
		// Each color is formatted with ColorUtils.format before concatenation. The label in the
		// output text is DesignSystemContextualColorsMessageInfo, not the class name.
		final String background = ColorUtils.format(this.background);
		final String contentDefault = ColorUtils.format(this.contentDefault);
		final String contentMuted = ColorUtils.format(this.contentMuted);
		final String contentIcon = ColorUtils.format(this.contentIcon);
		final String borderButton = ColorUtils.format(this.borderButton);
		return "DesignSystemContextualColorsMessageInfo(background="
				+ background + ", contentDefault=" + contentDefault
				+ ", contentMuted=" + contentMuted + ", contentIcon=" + contentIcon + ", borderButton=" + borderButton + ")";
	}
}
