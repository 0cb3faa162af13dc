package de.talnolor.ui.view.perl

import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import de.talnolor.app.MainConfig
import de.talnolor.utils.livedata.multiMapLiveData
import talnolor.DerivedState
import talnolor.LineStyle

/**
 * This object stores the perl state to be displayed
 */
abstract class PerlStateHolder {
    @JvmField var previous: PerlStateHolder? = null
    @JvmField var next: PerlStateHolder? = null

    val minValue = MutableLiveData(0)
    val maxValue = MutableLiveData(100)
    val defaultValue = MutableLiveData(50)
    val baseline = MutableLiveData(0)

    val state = DerivedState(LineStyle.NONE)
    val fallbackState = DerivedState(LineStyle.NONE)

    /** The two line styles, of the line above the stop and below it, under the names the stop lines set them by. */
    val upperLineStyle get() = state
    val lowerLineStyle get() = fallbackState

    val markerStyle = MutableLiveData(PerlView.MarkerStyle.NONE)

    val xInput = DerivedState(0)
    val yInput = DerivedState(0)
    val zInput = DerivedState(0)

    val scale = MutableLiveData(0)

    val colorValue = MutableLiveData(888)

    /**
     * Any PERL_MODE other than "MULTICOLOR", including a missing value, counts as single colour.
     */
    val singleColorMode = MainConfig.config.getString("PERL_MODE").let {
        (if ("SINGLECOLOR" == it) MainConfig.PerlMode.SINGLECOLOR else
            if ("MULTICOLOR" == it) MainConfig.PerlMode.MULTICOLOR else
                MainConfig.PerlMode.SINGLECOLOR) == MainConfig.PerlMode.SINGLECOLOR
    }

    val scaleTarget = MutableLiveData(0)

    // public getters
    val minLive = minValue
    val maxLive = maxValue
    val defaultLive = defaultValue
    val baselineLive = baseline
    val stateLive = state
    val fallbackStateLive = fallbackState
    val markerStyleLive = markerStyle
    /**
     * In single colour mode scale is ignored and 0 is passed; a null degree gives a null offset.
     */
    val xOffset = xInput.multiMapLiveData(scale) { inDegree, inScale ->
        inDegree?.let { deg ->
            PerlView.convertDegreeToOffset(deg, if (singleColorMode) 0 else inScale)
        }
    }
    val yOffset = yInput.multiMapLiveData(scale) { inDegree, inScale ->
        inDegree?.let { deg ->
            PerlView.convertDegreeToOffset(deg, if (singleColorMode) 0 else inScale)
        }
    }
    val zOffset = zInput.multiMapLiveData(scale) { inDegree, inScale ->
        inDegree?.let { deg ->
            PerlView.convertDegreeToOffset(deg, if (singleColorMode) 0 else inScale)
        }
    }
    val colorLive = colorValue
    val scaleTargetLive = scaleTarget

    abstract fun refresh()

    @CallSuper
    open fun onPreviousChanged(oldPrevious: PerlStateHolder?) {
    }

    @CallSuper
    open fun onNextChanged(oldNext: PerlStateHolder?) {
    }

    /**
     * Must cover every exposed live value; a new one added above needs a line here too.
     */
    fun removeAllObservers(lifecycleOwner: LifecycleOwner) {
        minLive.removeObservers(lifecycleOwner)
        maxLive.removeObservers(lifecycleOwner)
        defaultLive.removeObservers(lifecycleOwner)
        baselineLive.removeObservers(lifecycleOwner)
        stateLive.removeObservers(lifecycleOwner)
        fallbackStateLive.removeObservers(lifecycleOwner)
        markerStyleLive.removeObservers(lifecycleOwner)
        xOffset.removeObservers(lifecycleOwner)
        yOffset.removeObservers(lifecycleOwner)
        zOffset.removeObservers(lifecycleOwner)
        colorLive.removeObservers(lifecycleOwner)
        scaleTargetLive.removeObservers(lifecycleOwner)
    }

    fun setMarkerStyle(markerStyle: PerlView.MarkerStyle) {
        this.markerStyle.value = markerStyle
    }

    /**
     * Keeps both links symmetric. previous is nulled before unlinking the old neighbour so its
     * setNext(null) call back into setPrevious(null) stops at the equality check instead of
     * recursing.
     */
    fun setPrevious(newPrevious: PerlStateHolder?) {
        if (previous == newPrevious) return
        val oldPrevious = previous

        previous = null
        oldPrevious?.setNext(null)

        previous = newPrevious
        newPrevious?.setNext(this)

        onPreviousChanged(oldPrevious)
    }

    /**
     * Mirror of setPrevious; the early return on equality is what ends the mutual calls.
     */
    fun setNext(newNext: PerlStateHolder?) {
        if (next == newNext) return
        val oldNext = next

        next = null
        oldNext?.setPrevious(null)

        next = newNext
        newNext?.setPrevious(this)

        onNextChanged(oldNext)
    }
}
