package de.talnolor.ui.view;

/** Notifies the swipe listener of the layout and clears its settling flag */
public final class HorizontalSwipeLayoutFinisher implements Runnable
{
	public final HorizontalSwipeLayout layout;

	public HorizontalSwipeLayoutFinisher( HorizontalSwipeLayout layout )
	{
		this.layout = layout;
	}

	@Override
	public final void run()
	{
		HorizontalSwipeLayout.SwipeListener swipeListener = this.layout.swipeListener;
		if ( swipeListener != null )
		{
			// The listener is read once so a null check and the call see the same reference.
			swipeListener.onSwiped( this.layout );
		}

		// Cleared after the callback, so the flag still reads true while the listener runs.
		this.layout.settling.set( false );
	}
}
