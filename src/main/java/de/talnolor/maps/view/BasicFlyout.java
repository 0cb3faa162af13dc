/*
 * Wraps a SlidingUpPanelLayout in a flyout whose header, content and footer are swapped in for
 * ViewStubs of an inflated layout. setupViews inflates that layout, attaches a FlyoutPanelListener
 * and reapplies the stored touch listener. removeAllViews calls setupViews again, so clearing the
 * flyout restores its skeleton and the stubs. The header's measured height becomes the collapsed
 * panel height, and getState maps the panel state onto FlyoutState. Each stub setter needs its
 * stub to still be in place, which holds once per inflation.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.maps.model.FlyoutState;

public class BasicFlyout extends RelativeLayout {

    private SlidingUpPanelLayout slider;
    private View animationBase;
    /**
     * Package-private, unlike the other fields, so classes in this package can read it.
     */
    FlyoutStateListener stateListener;
    /**
     * Kept so that setupViews can reattach it to a newly inflated blank view after removeAllViews;
     * it is still null during construction.
     */
    private View.OnTouchListener touchListener;
    private FlyoutPanelListener panelListener;

    public BasicFlyout(Context context) {
        super(context);
        setupViews();
    }

    public BasicFlyout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public BasicFlyout(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        // if we're being called from removeAllViews(), remove our panel listener
        if (slider != null && panelListener != null) {
            slider.removePanelSlideListener(panelListener);
        }
        // Inflates directly into this layout, so the lookups below search the new children.
        inflate(getContext(), R.layout.haf_view_flyout, this);
        slider = ((SlidingUpPanelLayout) findViewById(R.id.view_flyout_slider));

        panelListener = new FlyoutPanelListener(this);
        slider.addPanelSlideListener(panelListener);

        // Reapplies the stored listener to the blank area; on first setup this passes null.
        findViewById(R.id.view_flyout_blank).setOnTouchListener(touchListener);
        animationBase = findViewById(R.id.view_flyout_animationbase);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        setupViews();
    }

    /**
     * Setup and inflate the header view.
     *
     * @param contentView the header view
     */
    public final void setHeaderView(View contentView) {
        if (contentView != null) {
            // The display size is the upper bound for measuring the header before it is laid out.
            Display d = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            d.getSize(size);
            // AT_MOST lets the header choose its own size up to the full display width and height;
            // only its measured height is used.
            int spec = View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.AT_MOST);
            int spec2 = View.MeasureSpec.makeMeasureSpec(size.y, View.MeasureSpec.AT_MOST);
            contentView.measure(spec, spec2);
            // The panel height sets how much of the panel stays visible when collapsed, so the
            // collapsed flyout shows the whole header.
            slider.setPanelHeight(contentView.getMeasuredHeight());

            // Dragging the header slides the panel.
            slider.setDragView(contentView);

            contentView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.haf_bg_neutral));

            // The stub swap inserts the view at the stub's index with the stub's layout params, so
            // it takes the stub's exact slot. Once removed, the stub cannot be found again until
            // the layout is re-inflated.
            ViewStub stub = (ViewStub) findViewById(R.id.stub_flyout_dragview);
            ViewGroup parent = (ViewGroup) stub.getParent();
            int index = parent.indexOfChild(stub);
            parent.removeView(stub);
            parent.addView(contentView, index, stub.getLayoutParams());
        }
    }

    /**
     * Setup and inflate the content view.
     *
     * @param contentView the content view
     */
    public final void setContentView(View contentView, boolean scrollable) {
        if (contentView != null) {
            // Shows the scroll container and hides the fragment container; setContentFragment does
            // the reverse, so the last call decides which one is visible.
            findViewById(R.id.fragment_flyout_content).setVisibility(View.GONE);
            findViewById(R.id.scroller_flyout_content).setVisibility(View.VISIBLE);

            findViewById(R.id.view_flyout_divider).setVisibility(View.VISIBLE);

            contentView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.haf_bg_neutral));

            // scrollable selects which of two stubs receives the view.
            ViewStub stub = (ViewStub) findViewById(scrollable ? R.id.stub_flyout_scrollable_content : R.id.stub_flyout_content);
            ViewGroup parent = (ViewGroup) stub.getParent();
            int index = parent.indexOfChild(stub);
            parent.removeView(stub);
            parent.addView(contentView, index, stub.getLayoutParams());
        }
    }

    /**
     * Set up and inflate a fragment content to the flyout
     *
     * @param contentFragment the fragment to be added
     */
    public final void setContentFragment(Fragment contentFragment, @NonNull FragmentManager childFragmentManager) {
        if (contentFragment != null) {
            findViewById(R.id.fragment_flyout_content).setVisibility(View.VISIBLE);
            findViewById(R.id.scroller_flyout_content).setVisibility(View.GONE);

            findViewById(R.id.view_flyout_divider).setVisibility(View.VISIBLE);
            // commit() is asynchronous, so the fragment attaches on a later pass of the fragment
            // manager.
            childFragmentManager.beginTransaction().replace(R.id.fragment_flyout_content, contentFragment).commit();
        }
    }

    public final void setFooterView(View view) {
        if (view != null) {
            // The footer takes over the stub's id so that getFlyoutHeight still finds it by
            // R.id.stub_flyout_footer after the swap.
            view.setId(R.id.stub_flyout_footer);
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.haf_bg_neutral));
            ViewStub stub = (ViewStub) findViewById(R.id.stub_flyout_footer);
            ViewGroup parent = (ViewGroup) stub.getParent();
            int index = parent.indexOfChild(stub);
            parent.removeView(stub);
            parent.addView(view, index, stub.getLayoutParams());
        } else {
            // Without a footer, the bottom divider is hidden if the layout has one.
            View divider = findViewById(R.id.divider_bottom);
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        }

    }

    public FlyoutState getState() {
        // ANCHORED and EXPANDED both count as EXPANDED, and COLLAPSED, where only the header
        // shows, counts as OPENED.
        switch (slider.getPanelState()) {
            case ANCHORED:
            case EXPANDED:
                return FlyoutState.EXPANDED;
            case COLLAPSED:
                return FlyoutState.OPENED;
            // Any other panel state, such as HIDDEN or DRAGGING, reports CLOSED.
            default:
                return FlyoutState.CLOSED;
        }
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        findViewById(R.id.view_flyout_blank).setOnTouchListener(listener);
        touchListener = listener;
    }

    public void setOnFlyoutStateChangedListener(FlyoutStateListener listener) {
        stateListener = listener;
    }

    public void expand() {
        if (slider.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
            slider.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    public void collapse() {
        // Only a fully EXPANDED panel collapses; ANCHORED or HIDDEN panels are left as they are.
        if (slider.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slider.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    public int getFlyoutHeight() {
        // Before a footer is set, this finds the ViewStub, which measures as zero height, so the
        // result is then just the animation base height.
        View footer = findViewById(R.id.stub_flyout_footer);
        return animationBase.getHeight() + footer.getHeight();
    }
}
