/*
 * Swaps this FrameLayout's content between two layouts named in XML attributes, animating with an
 * optional transition resource. The constructors inflate both layouts unattached and load the
 * transition, and onFinishInflate wraps each layout in a Scene rooted at this view.
 * setCurrentLayout then enters one scene through TransitionManager and registers a
 * TransitionLayoutListener that requests one more layout of the scene root.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionManager;

import de.talnolor.android.R;
import de.talnolor.proguard.Keep;

/**
 * provides a wrapping view for two layouts which will be transitioned.
 *
 * the two layouts are defined using resource ids.
 *
 * depending on {@link #setCurrentLayout(int)} {@link #LAYOUT_ONE} or {@link #LAYOUT_TWO} is set, the layouts will be transitioned.
 */
@Keep
public class MagicalTransitionLayout extends FrameLayout {

    @Keep
    public static final int LAYOUT_ONE = 1;
    @Keep
    public static final int LAYOUT_TWO = 2;


    /**
     * Inflated without being attached; entering their scene places them in this layout.
     */
    public View layoutOneView;
    public View layoutTwoView;
    public Scene scene1;
    public Scene scene2;

    /**
     * Resource ids read from attributes; 0 means unset.
     */
    public int layoutOneId = 0;
    public int layoutTwoId = 0;
    public int transitionId = 0;

    /**
     * Stays null without a transition attribute, in which case TransitionManager's default
     * transition is used.
     */
    public Transition transition = null;

    public MagicalTransitionLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public MagicalTransitionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public MagicalTransitionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    /**
     * Both layout ids are required: if either is 0, IllegalArgumentException is thrown, and with
     * attrs null both stay 0.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MagicalTransitionLayout, 0, 0);
            layoutOneId = a.getResourceId(R.styleable.MagicalTransitionLayout_layoutOne, 0);
            layoutTwoId = a.getResourceId(R.styleable.MagicalTransitionLayout_layoutTwo, 0);
            transitionId = a.getResourceId(R.styleable.MagicalTransitionLayout_transition, 0);
            a.recycle();
        }

        // Create nodes.

        View tempView;
        tempView = layoutOneId != 0 ? LayoutInflater.from(getContext()).inflate(layoutOneId, this, false) : null;
        if (tempView == null) {
            throw new IllegalArgumentException("Two Layouts must be defined with app:layoutIdOne and app:layoutIdTwo!");
        } else {
            layoutOneView = tempView;
        }

        tempView = layoutTwoId != 0 ? LayoutInflater.from(getContext()).inflate(layoutTwoId, this, false) : null;
        if (tempView == null) {
            throw new IllegalArgumentException("Two Layouts must be defined with app:layoutIdOne and app:layoutIdTwo!");
        } else {
            layoutTwoView = tempView;
        }

        if (transitionId != 0) {
            // Let's build the transition
            this.transition = TransitionInflater.from(getContext()).inflateTransition(transitionId);
        }
    }

    /**
     * The scenes exist only from here on; setCurrentLayout called earlier finds both null and does
     * nothing.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        if (layoutOneView != null) {
            scene1 = new Scene(this, layoutOneView);
        } else {
            scene1 = Scene.getSceneForLayout(this, layoutOneId, getContext());
        }

        if (layoutTwoView != null) {
            scene2 = new Scene(this, layoutTwoView);
        } else {
            scene2 = Scene.getSceneForLayout(this, layoutTwoId, getContext());
        }
    }

    /**
     * Transitions to the given layout.
     *
     * @param which either {@link #LAYOUT_ONE} or {@link #LAYOUT_TWO}
     */
    public void setCurrentLayout(int which) {
        Scene scene;

        // Values other than LAYOUT_ONE and LAYOUT_TWO are ignored.
        if (which == LAYOUT_ONE) {
            scene = scene1;
        } else if (which == LAYOUT_TWO) {
            scene = scene2;
        } else {
            scene = null;
        }

        if (scene != null) {
            if (transition != null) {
                TransitionManager.go(scene, transition);
            } else {
                TransitionManager.go(scene);
            }
            // One listener is added per switch; it removes itself on the next global layout and
            // requests another layout of the scene root.
            scene.getSceneRoot().getViewTreeObserver().addOnGlobalLayoutListener(new TransitionLayoutListener(scene));
        }
    }

}
