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
    /**
     * The two links of the perl chain (PerlUpdater), kept symmetric by their setters: the old
     * neighbour is unlinked first, so its call back into this setter stops at the equality check
     * instead of recursing.
     */
    var previous: PerlStateHolder? = null
        set(newPrevious) {
            if (field == newPrevious) return
            val oldPrevious = field

            field = null
            oldPrevious?.next = null

            field = newPrevious
            newPrevious?.next = this

            onPreviousChanged(oldPrevious)
        }

    var next: PerlStateHolder? = null
        set(newNext) {
            if (field == newNext) return
            val oldNext = field

            field = null
            oldNext?.previous = null

            field = newNext
            newNext?.previous = this

            onNextChanged(oldNext)
        }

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

    /** The first perl of the chain: the one reached through the next links. */
    fun getFirst(): PerlStateHolder {
        var perl = this
        while (true) perl = perl.next ?: return perl
    }

    /** The last perl of the chain: the one reached through the previous links. */
    fun getLast(): PerlStateHolder {
        var perl = this
        while (true) perl = perl.previous ?: return perl
    }

    /** The first perl from this one on (through the previous links) that matches, else the chain's last. */
    fun findFirstOrGetLast(predicate: (PerlStateHolder) -> Boolean): PerlStateHolder {
        var perl = this
        while (true) {
            if (predicate(perl)) return perl
            perl = perl.previous ?: return perl
        }
    }

    /** Runs [action] on this perl and every perl after it (through the previous links). */
    fun forAllPerlsDo(action: (PerlStateHolder) -> Unit) {
        forAllNextPerlsDo(null, action)
    }

    /** Runs [action] on this perl and the perls after it (through the previous links), up to and including [last]. */
    fun forAllNextPerlsDo(last: PerlStateHolder? = null, action: (PerlStateHolder) -> Unit) {
        var perl: PerlStateHolder? = this
        while (perl != null) {
            val following = perl.previous
            action(perl)
            if (perl == last) return
            perl = following
        }
    }

    /** Runs [action] on this perl and the perls before it (through the next links). */
    fun forAllPreviousPerlsDo(action: (PerlStateHolder) -> Unit) {
        var perl: PerlStateHolder? = this
        while (perl != null) {
            val preceding = perl.next
            action(perl)
            perl = preceding
        }
    }
}
