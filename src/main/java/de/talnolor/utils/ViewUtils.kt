/*
 * Helpers for Android views: waiting for or watching layout passes, animated collapse, expand and
 * alpha fades, searching a view tree by screen position or tag, null-tolerant setters for text,
 * visibility, images and margins, and a view ID counter shared across threads. Apart from that
 * counter, updated by compare-and-set, no function here keeps state of its own. Each one acts on
 * the receiver's layout params, visibility or listeners. collapse and expand work as a pair:
 * expand resets the height param that collapse leaves behind. ViewUtilsObject forwards a subset of
 * the functions for Kotlin callers.
 */
@file:JvmName("ViewUtils")

package de.talnolor.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.utils.R
import androidx.fragment.app.FragmentActivity
import talnolor.AnimatorStarter
import talnolor.ClickAreaExtender
import talnolor.TagMatchPredicate
import talnolor.TaggedChildrenLookup
import talnolor.ViewAlphaUpdater
import talnolor.ViewTagFilter
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import java.util.concurrent.atomic.AtomicInteger

@JvmField
val VIEW_VISIBILITY = intArrayOf(View.VISIBLE, View.INVISIBLE, View.GONE)

/**
 * Suspends until the listener gets its next layout callback, then resumes with Unit; if no layout
 * pass reaches the listener, the coroutine stays suspended until it is cancelled.
 */
suspend fun View.awaitNextLayout() = suspendCancellableCoroutine<Unit> { continuation ->
    val listener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Removing the listener before resuming makes it fire once; a later layout would
            // otherwise resume the same continuation again, which throws IllegalStateException.
            view.removeOnLayoutChangeListener(this)
            continuation.resume(Unit)
        }
    }
    addOnLayoutChangeListener(listener)
    continuation.invokeOnCancellation {
        // The cancellation handler can run on any thread, so the listener removal is passed to
        // AppUtils.runOnUiThread.
        AppUtils.runOnUiThread {
            removeOnLayoutChangeListener(listener)
        }
    }
}

/**
 * The direct children of this view group, in order.
 */
fun ViewGroup.asSequence(): Sequence<View> = (0 until childCount).asSequence().map { getChildAt(it) }

/**
 * The result lists the matching direct children first, then whatever TaggedChildrenLookup yields
 * for each direct child ViewGroup, in child order; the extra 10 in the capacity is only a size
 * hint.
 */
fun ViewGroup.childsTaggedWith(
    tag: Int,
): List<View> {
    val normalChildren = this.asSequence().filter(ViewTagFilter(tag)).toList()
    // This sequence is lazy and is only evaluated when addAll iterates it below.
    val viewGroupChildren =
        this.asSequence().filterIsInstance<ViewGroup>().flatMap(TaggedChildrenLookup(tag))
    val lastChildren = ArrayList<View>(normalChildren.size + 10)
    lastChildren.addAll(normalChildren)
    lastChildren.addAll(viewGroupChildren)
    return lastChildren
}

/**
 * Only a VISIBLE view is collapsed; without animation it becomes GONE at once through setVisible's
 * default.
 */
fun View.collapse(animated: Boolean) {
    if (visibility != View.VISIBLE) {
        return
    }
    if (!animated) {
        this.setVisible(false)
        return
    }
    // Captured once from the last measure pass; an unmeasured view gives 0, hence a 0 ms
    // animation.
    val oldHeight = measuredHeight
    val a = object : Animation() {
        override fun applyTransformation(
            interpolatedTime: Float,
            t: Transformation,
        ) {
            // On the last frame the view becomes GONE and the height param keeps its last
            // interpolated value; expand overwrites that height before showing the view again.
            if (interpolatedTime == 1f) {
                visibility = View.GONE
            } else {
                val p = layoutParams
                // Linear shrink, e.g. oldHeight 300 at interpolatedTime 0.25 gives 300 - 75 = 225
                // px.
                p.height = oldHeight - (oldHeight * interpolatedTime).toInt()
                requestLayout()
            }
        }

        // Returning true tells the animation framework that this animation changes the view's
        // bounds.
        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    // 1dp/ms
    a.duration = (oldHeight / context.resources.displayMetrics.density).toLong()
    // With oldHeight 300 px at density 2.0 the duration is 150 ms; toLong drops any fraction.
    startAnimation(a)
}

/**
 * Calls action on every layout change of this view until the owner's lifecycle is destroyed. At
 * that point both the observer and the layout listener are removed.
 */
fun View.doOnEveryLayout(
    owner: LifecycleOwner,
    action: (view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) -> Unit,
) {
    // An already destroyed lifecycle will not deliver onDestroy again, so registering here would
    // leave the listener attached for good.
    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
    val layoutListener =
        View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            action(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            removeOnLayoutChangeListener(layoutListener)
        }
    })
    addOnLayoutChangeListener(layoutListener)
}

/**
 * A view that is already VISIBLE is left as is; otherwise it is shown at WRAP_CONTENT height,
 * either at once or grown from 1 px.
 */
fun View.expand(animated: Boolean) {
    if (this.visibility == View.VISIBLE) {
        return
    }
    if (!animated) {
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.setVisible(true)
        return
    }
    // Measures the natural height at the parent's width, or at width 0 when the parent is not a
    // View; the height spec is unbounded.
    this.measure(
        View.MeasureSpec.makeMeasureSpec((parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )
    val targetHeight = measuredHeight

    // Die Höhe wird zunächst auf 1px gesetzt, bevor die View sichtbar wird
    layoutParams.height = 1
    this.setVisible(true)
    val a = object : Animation() {
        override fun applyTransformation(
            interpolatedTime: Float,
            t: Transformation,
        ) {
            // Grows linearly, e.g. targetHeight 400 at 0.5 gives 200 px. The last frame switches
            // to WRAP_CONTENT, so later content changes can still resize the view.
            layoutParams.height =
                if (interpolatedTime == 1f) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (targetHeight * interpolatedTime).toInt()
                }
            requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    // 1dp/ms
    a.duration = (targetHeight / context.resources.displayMetrics.density).toLong()
    // Same dp-per-ms rule as collapse: 400 px at density 2.0 lasts 200 ms.
    startAnimation(a)
}

/**
 * Extends the click area of [view] within its [parent] container by [extendBy] in each direction.
 *
 * @param view view to extend the clickable area of
 * @param parent parent view to extend the area in
 * @param extendBy the number of pixels to extend in each direction
 */
fun extendClickArea(
    view: View,
    parent: View,
    extendBy: Int,
) {
    // The ClickAreaExtender is posted to the parent's queue instead of running now; View.post
    // holds it until the parent is attached.
    parent.post(ClickAreaExtender(view, parent, extendBy))
}

/**
 * Returns null for a null receiver or when alpha already equals the target, 1 for visible or 0 for
 * hidden; otherwise it returns the new animator.
 */
@JvmOverloads
fun View?.fade(
    visible: Boolean,
    duration: Long = 200L,
): Animator? {
    // Partial alphas always animate from the fixed start value: alpha 0.5 with visible true jumps
    // to 0 and fades to 1.
    if (this != null && (this.alpha != 1f || !visible) && (this.alpha != 0f || visible)) {
        val currentAnimation = this.animation
        // This cancels only a view Animation, such as those started by collapse and expand. An
        // earlier fade's ValueAnimator is not stopped.
        currentAnimation?.cancel()
        val from = if (visible) 0f else 1f;
        val to = if (visible) 1f else 0f;
        val anim = ValueAnimator.ofFloat(from, to).also {
            it.addUpdateListener(ViewAlphaUpdater(this))
            it.duration = duration
        }
        // Starting the animator is passed to AppUtils.runOnUiThread through an AnimatorStarter.
        AppUtils.runOnUiThread(AnimatorStarter(anim))
        return anim
    }
    return null
}

/**
 * Uses fade's default 200 ms; fadeOut below does the same.
 */
fun View?.fadeIn(): Animator? {
    return fade(true)
}

fun View?.fadeOut(): Animator? {
    return fade(false)
}

/**
 * Null when unwrapping the view's context never reaches a FragmentActivity.
 */
fun View.findActivity(): FragmentActivity? = this.context.findActivity()

/**
 * x and y are screen coordinates, since child bounds come from getLocationOnScreen. Result is the
 * deepest descendant containing the point, the hit child if none of its own children contain it,
 * or null.
 */
fun ViewGroup.findViewAt(x: Int, y: Int): View? {
    val vrect = Rect()
    val viewLocation = IntArray(2)
    var foundView: View? = null
    // Children are scanned from the last to the first, so the one drawn on top by default is hit
    // first. A GONE child has an empty rect and never matches, but an INVISIBLE one still can.
    for (i in childCount - 1 downTo 0) {
        var child: View = getChildAt(i)
        child.getLocationOnScreen(viewLocation)
        vrect.set(
            viewLocation[0],
            viewLocation[1],
            viewLocation[0] + child.width,
            viewLocation[1] + child.height
        )
        if (vrect.contains(x, y)) {
            if (child is ViewGroup) {
                child.findViewAt(x, y)?.let {
                    foundView = it
                    child = it
                }
            }
            // If the recursion finds nothing, the container child itself is the hit.
            if (foundView == null) {
                foundView = child
            }
            break
        }
    }
    return foundView
}

/**
 * Find View of this ViewGroup with a specific tag.
 * @param deep If true, the tag that is searched is a substring of the tag attached to the View Group
 */
@JvmOverloads
fun View.findViewsByTag(
    tag: String,
    deep: Boolean = false,
): List<View> {
    // Post-order walk: descendants are added before the view itself, which is included too. With
    // deep, a String tag such as "header_title" also matches "title".
    val result = ArrayList<View>()
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            // A null child is turned into an exception instead of being skipped.
            val toCheck = getChildAt(i) ?: throw IndexOutOfBoundsException()
            result.addAll(toCheck.findViewsByTag(tag, deep))
        }
    }
    val isMatching = this.tag == tag || (deep && (this.tag as? String)?.contains(tag) == true)
    if (isMatching) {
        result.add(this)
    }
    return result
}

/**
 * The start value 3840 equals 0x00000f00, the value the counter wraps back to, so IDs below it are
 * never issued.
 */
private val viewIdCounter = AtomicInteger(3840)

/**
 * Returns the value before the increment: first call 3840, then 3841. When 0x00ffffff is returned
 * the counter is reset to 0x00000f00.
 */
fun generateViewId(): Int {
    while (true) {
        val result = viewIdCounter.get()
        // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
        var newValue = result + 1
        if (newValue > 0x00ffffff) {
            newValue = 0x00000f00
        } // Roll over to 0x00000f00 from 0x00ffffff;

        // If another thread changed the counter in between, the CAS fails and the loop rereads, so
        // no ID is handed out twice before a wrap.
        if (viewIdCounter.compareAndSet(result, newValue)) {
            return result                                    // successful update
        }
    }
}

/**
 * Returns 0 when the theme does not define actionBarSize; the dimension is truncated to whole
 * pixels.
 */
fun getActionBarHeight(context: Context): Int {
    val ta = context
        .theme.obtainStyledAttributes(
            intArrayOf(android.R.attr.actionBarSize),
        )
    val actionSize = ta.getDimension(0, 0F).toInt()
    // The TypedArray is recycled only after the value has been read from it.
    ta.recycle()
    return actionSize
}

/**
 * Returns the status bar top inset of the activity's window, or 0 if it is not available.
 */
val Activity?.statusBarTopInset: Int
    get() {
        // rootWindowInsets is null while the decor view is not attached, and any null in this
        // chain gives 0.
        this?.window?.decorView?.rootWindowInsets?.let {
            return WindowInsetsCompat.toWindowInsetsCompat(it)
                .getInsets(WindowInsetsCompat.Type.statusBars()).top
        }
        return 0
    }

/**
 * Sums layout tops while walking up, e.g. top 10 inside a view at top 50 inside parent gives 60.
 * Scroll and translation are not counted. If parent is not an ancestor, the walk stops at the view
 * just under the root without adding its top.
 */
fun View.getTopPositionInParent(parent: View): Int {
    val rootView = rootView
    var top = 0
    var current: View = this
    while (current !== parent && current.parent !== rootView) {
        top += current.top
        current = current.parent as View
    }
    return top
}

/**
 * An INVISIBLE view counts as 0 here even though it still takes up layout space.
 */
fun View?.getVisibleHeight(): Int {
    if (this == null || !this.isVisible) {
        return 0
    }
    return this.height
}

/**
 * Both branches throw IllegalArgumentException for a missing ID; the type T is not checked here.
 */
fun <T : View> View.hafRequireViewById(@IdRes id: Int): T =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        requireViewById(id)
    } else {
        findViewById(id)
            ?: throw IllegalArgumentException("ID does not reference a View inside this View")
    }

/**
 * False for a null receiver, because null never equals VISIBLE.
 */
val View?.isVisible: Boolean
    get() = this?.visibility == View.VISIBLE

/**
 * Tabs without a custom view are skipped by the safe calls.
 */
fun TabLayout.makeTabsClickable(isClickable: Boolean) {
    for (i in 0..this.tabCount) {
        this.getTabAt(i)?.customView?.isClickable = isClickable
    }
}

fun ViewGroup.removeAllViewsWithTag(tag: Any) {
    // The matches are collected before any view is removed.
    val matches = asSequence().filter(TagMatchPredicate(this, tag)).toList()
    // Removing inside the sequence would shift the indices it reads with getChildAt and skip
    // children.
    for (match: View in matches) {
        this.removeView(match)
    }
}

/**
 * Puts view in the stub's slot with the stub's layout params. A null view does nothing, and a null
 * tag keeps the view's existing tag.
 */
fun ViewStub.replaceLayout(view: View?, tag: Any? = null) {
    if (view == null) {
        return
    }
    (view.parent as? ViewGroup)?.removeView(view)
    // Throws if the stub has no parent, for example once it has been inflated or replaced.
    val parent = this.parent as ViewGroup
    // The index is taken before the stub is removed, so view takes exactly its position.
    val index = parent.indexOfChild(this)
    parent.removeView(this)
    parent.addView(
        view,
        index,
        this.layoutParams,
    )
    if (tag != null) {
        view.tag = tag
    }
}

fun View.setClickableViewBackground() {
    // Resolves the attribute from the context's theme; if it is unresolved, the background becomes
    // null.
    val ta = this.context.obtainStyledAttributes(0, intArrayOf(R.attr.clickableItemBackground))
    background = ta.getDrawable(0)
    ta.recycle()
}

fun TextView?.setDrawableLeft(@DrawableRes drawableId: Int) {
    // Sets the start drawable, which appears on the right in RTL layouts; passing 0 clears the
    // other three.
    this?.setCompoundDrawablesRelativeWithIntrinsicBounds(
        drawableId,
        0,
        0,
        0,
    )
}

/**
 * Does nothing for a null receiver; for a non-null View the member wins over this extension in
 * Kotlin.
 */
fun View?.setEnabled(enabled: Boolean) {
    this?.isEnabled = enabled
}

fun ImageView?.setImageDrawable(drawable: Drawable?) {
    // After ?. the receiver is non-null, so the member ImageView.setImageDrawable is called here
    // and this extension does not recurse.
    this?.setImageDrawable(drawable)
}

fun ImageView?.setImageResource(@DrawableRes resId: Int) {
    this?.setImageResource(resId)
}

/**
 * Method to directly set margin on a view where its height and width will not change
 * leftMargin, topMargin, rightMargin, bottomMargin
 */
fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    val layoutParams = this.layoutParams
    // Only margins passed as non-null change; params that are not MarginLayoutParams are left
    // unchanged.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        left?.let { layoutParams.leftMargin = it }
        top?.let { layoutParams.topMargin = it }
        right?.let { layoutParams.rightMargin = it }
        bottom?.let { layoutParams.bottomMargin = it }
    }
    // Reassigning the params requests a new layout, which editing the fields in place does not.
    this.layoutParams = layoutParams
}

fun View?.setOnClickListener(listener: View.OnClickListener?) {
    this?.setOnClickListener(listener)
}

fun TextView?.setText(text: CharSequence?) {
    this?.text = text
}

/**
 * Sets the text of the given TextView to [text] and the visibility to gone/visible.
 * Does nothing if the text view is null.
 */
@JvmOverloads
fun TextView?.setTextAndVisibility(
    text: CharSequence?,
    contentDescription: CharSequence? = null,
) {
    if (this == null) {
        return
    }
    // Null or empty text clears the text and description and hides the view; non-empty text shows
    // it, with a description that may be null.
    if (text.isNullOrEmpty()) {
        this.text = ""
        this.contentDescription = ""
        this.visibility = View.GONE
    } else {
        this.text = text
        this.contentDescription = contentDescription
        this.visibility = View.VISIBLE
    }
}

fun TextView?.setTextAndVisible(
    text: CharSequence?,
    visible: Boolean,
) {
    // Null text keeps the current text, but visibility is still applied, and a hidden view becomes
    // GONE.
    if (text != null && this != null) {
        this.text = text
    }
    setVisible(visible)
}

fun TextView?.setTextAppearance(@StyleRes appearanceId: Int) {
    this?.setTextAppearance(appearanceId)
}

@JvmOverloads
fun View?.setVisible(
    visible: Boolean,
    nonvisibility: Int = View.GONE,
) {
    // nonvisibility is assigned as given, so setVisible(false, View.INVISIBLE) keeps the view's
    // space.
    this?.visibility = if (visible) View.VISIBLE else nonvisibility
}

/**
 * Returns the receiver so calls can be chained; a view without a ViewGroup parent is returned
 * unchanged.
 */
fun <T : View> T.stripFromParent(): T {
    (parent as? ViewGroup)?.removeView(this)
    return this
}

/**
 * Unwraps ContextWrapper layers until a FragmentActivity is found. It returns null for an
 * application context or for a wrapper whose base is null.
 */
tailrec fun Context.findActivity(): FragmentActivity? =
    when (this) {
        is FragmentActivity -> this
        else -> (this as? ContextWrapper)?.baseContext?.findActivity()
    }

/**
 * Kotlin callers reach the functions of this file as ViewUtils.f(receiver, ...), the form in which
 * Java calls them on the file's class.
 */
typealias ViewUtils = ViewUtilsObject

/**
 * Adds no behavior and only forwards to the top-level functions; the default values repeat those
 * of the targets and must be kept in sync with them.
 */
object ViewUtilsObject {
    fun extendClickArea(view: View, parent: View, extendBy: Int) = de.talnolor.utils.extendClickArea(view, parent, extendBy)
    fun fadeOut(receiver: View?): Animator? = receiver.fadeOut()
    fun findActivity(receiver: View): FragmentActivity? = receiver.findActivity()
    fun findViewsByTag(receiver: View, tag: String, deep: Boolean = false): List<View> = receiver.findViewsByTag(tag, deep)
    /**
     * Qualified because an unqualified generateViewId() inside this object would call this member
     * itself and recurse.
     */
    fun generateViewId(): Int = de.talnolor.utils.generateViewId()
    fun getActionBarHeight(context: Context): Int = de.talnolor.utils.getActionBarHeight(context)
    fun <T : View> hafRequireViewById(receiver: View, @IdRes id: Int): T = receiver.hafRequireViewById(id)
    fun replaceLayout(receiver: ViewStub, view: View?, tag: Any? = null) = receiver.replaceLayout(view, tag)
    fun setClickableViewBackground(receiver: View) = receiver.setClickableViewBackground()
    fun setDrawableLeft(receiver: TextView?, @DrawableRes drawableId: Int) = receiver.setDrawableLeft(drawableId)
    fun setEnabled(receiver: View?, enabled: Boolean) = receiver.setEnabled(enabled)
    fun setImageDrawable(receiver: ImageView?, drawable: Drawable?) = receiver.setImageDrawable(drawable)
    fun setImageResource(receiver: ImageView?, @DrawableRes resId: Int) = receiver.setImageResource(resId)
    fun setOnClickListener(receiver: View?, listener: View.OnClickListener?) = receiver.setOnClickListener(listener)
    fun setText(receiver: TextView?, text: CharSequence?) = receiver.setText(text)
    fun setTextAndVisibility(receiver: TextView?, text: CharSequence?, contentDescription: CharSequence? = null) = receiver.setTextAndVisibility(text, contentDescription)
    fun setTextAndVisible(receiver: TextView?, text: CharSequence?, visible: Boolean) = receiver.setTextAndVisible(text, visible)
    fun setTextAppearance(receiver: TextView?, @StyleRes appearanceId: Int) = receiver.setTextAppearance(appearanceId)
    fun setVisible(receiver: View?, visible: Boolean, nonvisibility: Int = View.GONE) = receiver.setVisible(visible, nonvisibility)
    fun <T : View> stripFromParent(receiver: T): T = receiver.stripFromParent()
    fun isVisible(receiver: View?) = receiver.isVisible
}
