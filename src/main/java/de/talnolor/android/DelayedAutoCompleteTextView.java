package de.talnolor.android;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;

import java.util.Timer;

public class DelayedAutoCompleteTextView extends AutoCompleteTextView
{
	Timer timer;

	/**
	 * Flag that indicates whether the drop-down list may be shown.
	 */
	boolean dropDownEnabled = true;
	
	/**
	 * Delay in milliseconds before filtering starts after typing, used by the text watcher.
	 */
	protected long delayMillis = 500;
	private int lastFilterCount;
	private TextWatcher textWatcher = new DelayedTextWatcher(this);

	public DelayedAutoCompleteTextView(Context context) 
	{
		super(context);
		
		addTextChangedListener(textWatcher);
	}
	
	/**
	 * Always returns false, so the base class never starts filtering on its own.
	 *
	 * @return always "false".
	 */
	@Override
	public boolean enoughToFilter ()
	{
		return false;
	}
	
	/**
	 * <p>Notifies the end of a filtering operation. Shows the drop-down list if it is enabled, there are results
	 * and the view has focus; otherwise the list is dismissed. Nothing happens while the window is gone.</p>
 	 *
 	 * @param count the number of elements in the filtered list.
 	 */
	@Override
	public void onFilterComplete (final int count)
	{
		// Skipping while the window is gone avoids showing a drop-down over a hidden screen;
		// lastFilterCount is then left unchanged.
		if (getWindowVisibility() == View.GONE)
		{
			return;
		}

		if (this.dropDownEnabled && (count > 0))
		{
			// Results that arrive after focus has moved are not shown, but the list is not
			// dismissed either.
			if (hasFocus () && hasWindowFocus ())
			{
				showDropDown ();
			}
		}
		else
		{
			dismissDropDown ();
		}
		lastFilterCount = count;
	}
}
