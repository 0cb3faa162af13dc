/*
 * Draws a horizontal divider beneath RecyclerView rows. getItemOffsets reserves dividerHeight
 * pixels under each row that shouldDrawDivider accepts, and onDrawOver paints the divider into
 * that gap across the parent's width minus its left and right padding. Subclasses can override
 * shouldDrawDivider to skip positions, and a null divider turns both steps off.
 */
package talnolor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.common.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

	public final Drawable divider;

	public int dividerHeight;


	/**
	 * The divider is painted in the haf_divider_light color, but its height comes from the theme's
	 * listDivider drawable; if the theme has none, dividerHeight stays 0 and no gap is reserved.
	 */
	public DividerItemDecoration(Context context) {
		divider = new ColorDrawable(ContextCompat.getColor(context, R.color.haf_divider_light));
		TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
		Drawable drawable = styledAttributes.getDrawable(0);
		styledAttributes.recycle();
		if (drawable != null) {
			dividerHeight = drawable.getIntrinsicHeight();
		}
	}


	/**
	 * The height is the drawable's own intrinsic height; a null drawable leaves the decoration
	 * inactive.
	 */
	public DividerItemDecoration(int drawableResId, Context context) {
		divider = ContextCompat.getDrawable(context, drawableResId);
		if (divider != null) {
			dividerHeight = divider.getIntrinsicHeight();
		}
	}


	public boolean shouldDrawDivider(int position) {
		return true;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
	                                 RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);

		if (divider == null) {
			return;
		}

		int position = parent.getChildAdapterPosition(view);
		if (shouldDrawDivider(position)) {
			// Reserves space below each item, where onDrawOver paints below the item's bottom
			// margin.
			outRect.bottom = dividerHeight;
		}
	}


	@Override
	public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			if (divider == null) {
				break;
			}

			View child = parent.getChildAt(i);

			int position = parent.getChildAdapterPosition(child);
			if (shouldDrawDivider(position)) {
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
						.getLayoutParams();

				// The divider begins below the child's bottom margin, where the offset gap lies;
				// e.g. bottom 200, margin 8 and height 2 give bounds from 208 to 210.
				int top = child.getBottom() + params.bottomMargin;
				int bottom = top + dividerHeight;

				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
		}
	}
}
