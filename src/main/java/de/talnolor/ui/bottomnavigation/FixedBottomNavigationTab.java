/*
 * A bottom navigation tab that scales its title to full size when selected and to a smaller
 * resource-defined scale when deselected. initViews reads the paddings and the scale from
 * resources and binds the container, title and icon views from its own layout before calling the
 * base initViews. The select and deselect overrides add the title scaling on top of the base
 * class's own animation.
 */
package de.talnolor.ui.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import de.talnolor.android.rejseplanen.R;

class FixedBottomNavigationTab
		extends BottomNavigationTab
{

	public FixedBottomNavigationTab(Context context)
	{
		super(context);
	}

	public FixedBottomNavigationTab(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FixedBottomNavigationTab(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	private float inactiveScale;

	@Override
	public void initViews()
	{
		// Both paddings come from integer resources, not dimension resources, so they are plain
		// numbers rather than pixel sizes.
		paddingTopActive = getResources().getInteger(R.integer.haf_bottom_navigation_item_paddingTopActive);
		paddingTopInActive = getResources().getInteger(R.integer.haf_bottom_navigation_item_paddingTopInActive);

		View view = LayoutInflater.from(getContext())
				.inflate(R.layout.haf_fixed_bottom_navigation_item, this, true);
		containerView = view.findViewById(R.id.fixed_bottom_navigation_item_container);
		titleView = view.findViewById(R.id.fixed_bottom_navigation_item_title);
		iconView = view.findViewById(R.id.fixed_bottom_navigation_item_icon);

		// The scale is stored as a raw float in a dimen resource, so it is read through TypedValue
		// with references resolved, not as a pixel dimension.
		TypedValue typedValue = new TypedValue();
		getResources().getValue(R.dimen.haf_bottom_navigation_item_animationScale, typedValue,
				true);
		inactiveScale = typedValue.getFloat();

		// Called last, after the paddings and views are assigned.
		super.initViews();
	}

	@Override
	public void animateSelect(boolean animateText, int duration)
	{
		if (animateText)
		{
			// Returns the title to full size (1), undoing the scale applied on deselect.
			titleView.animate()
					.scaleX(1)
					.scaleY(1)
					.setDuration(duration)
					.start();
		}
		super.animateSelect(animateText, duration);
	}

	@Override
	public void animateDeselect(boolean animateIcon, int duration)
	{
		// Although the flag is named animateIcon, here it controls the title scaling.
		if (animateIcon) {
			titleView.animate()
					.scaleX(inactiveScale)
					.scaleY(inactiveScale)
					.setDuration(duration)
					.start();
		}
		super.animateDeselect(animateIcon, duration);
	}
}
