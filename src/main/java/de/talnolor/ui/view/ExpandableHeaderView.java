/*
 * Lays out a clickable title row above a single content view, and collapses the content by sliding
 * it up under the title, either on a click or by offsets from coordinated scrolling.
 * onFinishInflate wraps the one XML child in a container. The offsets are measured from this
 * view's height minus that container's size and are read back from the content's Y translation. A
 * click toggles through hideContent and showContent, locks out scroll offsets while collapsed and
 * then notifies the HeaderStateListeners. onOffsetChanged moves the content directly and flips the
 * expanded flag and the arrow at either end.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.ui.utils.ExpandBehaviour;

import talnolor.CollapsibleHeader;
import talnolor.HeaderAnimationListener;
import talnolor.HideContentAnimListener;
import talnolor.ViewVisibilityHelper;

import java.util.ArrayList;

/**
 * Header view whose content can be collapsed upwards by a click or by coordinated scrolling.
 */
public class ExpandableHeaderView extends LinearLayout implements CoordinatorLayout.AttachedBehavior, CollapsibleHeader {

    public static final int defaultHeight = 0;

    public final ImageView arrowIcon;
    /**
     * Raw list that the click handler reads as HeaderStateListener, so any other element type
     * fails with ClassCastException on click.
     */
    public final ArrayList stateListeners;

    public ViewGroup headerContainer;
    public View contentView;
    public boolean expanded = true;
    // Set while the content was collapsed by a click; offset changes are ignored then
    public boolean locked = false;

    public ExpandableHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.stateListeners = new ArrayList();
        setOrientation(VERTICAL);
        // Needed so that getChildDrawingOrder is consulted at all.
        setChildrenDrawingOrderEnabled(true);

        View header = LayoutInflater.from(getContext()).inflate(R.layout.haf_expand_headline, this, false);
        header.setOnClickListener(new HeaderClickListener());
        addView(header);

        arrowIcon = findViewById(R.id.expand_header_icon);
        TextView titleText = findViewById(R.id.expand_header_text);
        if (attrs != null) {
            TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableHeaderView);
            titleText.setText(styledAttributes.getString(R.styleable.ExpandableHeaderView_titleText));
            styledAttributes.recycle();
        }
    }

    /**
     * Call to update the CoordinatorLayout
     */
    public final void refreshCoordinatorLayout() {
        // Acts only when the direct parent is a CoordinatorLayout; otherwise nothing is updated.
        if (getParent() instanceof CoordinatorLayout) {
            ((CoordinatorLayout) getParent()).e(this);
        }
    }

    /**
     * Let the CoordinatorLayout known about the {@link ExpandBehaviour} behavior.
     */
    @Override
    public final CoordinatorLayout.Behavior getBehavior() {
        return new ExpandBehaviour();
    }

    @Override
    public final int getChildDrawingOrder(int childCount, int i) {

        // With two children, drawing position 0 gets child 1 (the content container) and position
        // 1 gets child 0 (the title row), so the title is drawn over content sliding up beneath
        // it.
        int reversedChildIndex = i - 1; // Position i draws the child before it
        return reversedChildIndex < 0 ? childCount - 1 : reversedChildIndex; // The last child is drawn first
    }

    @Override
    public final int getCollapsedOffset() {
        // Both offsets need headerContainer, so they work only after onFinishInflate. Example: a
        // height of 300, a container height of 200 and a bottom padding of 10 give a collapsed
        // offset of 100 and an expanded offset of 290.
        return getHeight() - headerContainer.getHeight();
    }

    @Override
    public final int getExpandedOffset() {
        return getHeight() - headerContainer.getPaddingBottom();
    }

    @Override
    public final void hideContent() {
        if (!expanded) {
            return;
        }
        expanded = false;
        // Moves the content up by its own height plus 100 px so that it ends fully hidden. The
        // duration is the short motion duration when starting fully expanded and 100 ms from any
        // in-between offset.
        contentView.animate()
                .translationY(-contentView.getHeight() - 100)
                .setDuration(getCurrentOffset() == getExpandedOffset() ?
                        getResources().getInteger(R.integer.material_motion_duration_short_2) : 100
                )
                .setUpdateListener(new HeaderAnimationListener(this))
                .start();
        arrowIcon.animate().rotationX(180).start();
    }

    @Override
    public final void showContent() {
        if (expanded) {
            return;
        }
        expanded = true;
        // Returns the content to zero translation, using the medium motion duration only when
        // starting fully collapsed.
        contentView.animate()
                .translationY(0)
                .setDuration(getCurrentOffset() == getCollapsedOffset() ?
                        getResources().getInteger(R.integer.material_motion_duration_medium_1) : 100
                )
                .setUpdateListener(new HideContentAnimListener(this))
                .start();
        arrowIcon.animate().rotationX(0).start();
    }

    @Override
    public final void onOffsetChanged(int offset) {
        if (locked) {
            return;
        }
        // Inverse of getCurrentOffset: with an expanded offset of 290, an offset of 240 sets a
        // translation of -50.
        contentView.setTranslationY(-(getExpandedOffset() - offset));
        refreshCoordinatorLayout();
        if (getCurrentOffset() == getCollapsedOffset()) {
            expanded = false;
            arrowIcon.animate().rotationX(180).start();
        }
        if (getCurrentOffset() == getExpandedOffset()) {
            expanded = true;
            arrowIcon.animate().rotationX(0).start();
        }
    }

    @Override
    public final int getCurrentOffset() {
        // Expanded offset plus the translation, clamped to the range from the collapsed to the
        // expanded offset. For example, 290 plus -50 gives 240, while content moved far up reads
        // as the collapsed offset of 100.
        return Math.min(getExpandedOffset(), Math.max((int) (getExpandedOffset() + contentView.getTranslationY()), getCollapsedOffset()));
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Two children are expected: the title row added by the constructor and the single content
        // child from XML.
        if (getChildCount() != 2) {
            throw new IllegalStateException("expected exactly one child view");
        }
        // Prevent transparent views
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setBackgroundColor(getResources().getColor(R.color.haf_tariff_exp_header_background));
            ViewVisibilityHelper.ViewProperties.set(view, ViewVisibilityHelper.ViewProperties.get(this));
        }

        // wrap the content view into the header container
        contentView = getChildAt(1);
        // The content must leave this layout before it can be added to the container, because a
        // view can have only one parent.
        removeView(contentView);
        ViewGroup childGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.haf_expandable_header_content, this, false);
        ViewVisibilityHelper.ViewProperties.set(childGroup, ViewVisibilityHelper.ViewProperties.get(this));
        childGroup.addView(contentView);
        headerContainer = childGroup;
        addView(childGroup);
    }

    public interface HeaderStateListener {

        void onHeaderCollapsed();

        void onHeaderExpanded();
    }

    /**
     * Scrolls a RecyclerView back to the first position.
     */
    public static final class HeaderRecyclerListener implements HeaderStateListener {

        public final RecyclerView recyclerView;

        public HeaderRecyclerListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onHeaderCollapsed() {
            this.recyclerView.n0(0);
        }

        @Override
        public final void onHeaderExpanded() {
            // do nothing
        }
    }

    /**
     * Toggles the header content on click and notifies the listeners.
     */
    public final class HeaderClickListener implements OnClickListener {

        @Override
        public final void onClick(View v) {
            if (expanded) {
                // Locked before hiding, so that scroll offsets arriving while collapsed do not
                // move the content back; expanding clears the lock.
                locked = true;
                hideContent();
                // On collapse listeners get onHeaderCollapsed and on expand onHeaderExpanded.
                for (HeaderStateListener listener : (ArrayList<HeaderStateListener>) stateListeners) {
                    listener.onHeaderCollapsed();
                }
            } else {
                locked = false;
                showContent();
                for (HeaderStateListener listener : (ArrayList<HeaderStateListener>) stateListeners) {
                    listener.onHeaderExpanded();
                }
            }
        }
    }
}
