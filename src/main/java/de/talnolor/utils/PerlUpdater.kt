/*
 * Keeps a linked chain of PerlStateHolder objects and sets their baseline, minValue and maxValue
 * from a progress provider. Inserting or deleting a perl only relinks the chain and marks it
 * stale. Later, update() walks the chain from its next-most end, interpolates min and max values
 * between perls that have a live value, and copies the provider's progress into every baseline.
 * setTimer() runs update() on the main looper, 800 ms after each run, until unsetTimer() is
 * called. setConnection() and setStopSequence() first clear both the chain and the provider.
 */
package de.talnolor.utils

import android.os.Handler
import android.os.Looper
import de.talnolor.app.MainConfig
import de.talnolor.ui.view.perl.PerlStateHolder
import talnolor.Connection
import talnolor.StopSequence
import kotlin.jvm.internal.Ref

/**
 * Keeps the progress values of a chain of perl view models up to date.
 */
class PerlUpdater {

    /**
     * The provider kind is fixed when the updater is built, from the PERL_USE_SERVER_PROGRESS
     * flag, which defaults to false.
     */
    private val progressProvider = if (MainConfig.instance.getBoolean("PERL_USE_SERVER_PROGRESS", false))
        ProgressProvider(MainConfig.instance.getPerlProgressConfig())
    else
        TimedProgressProvider(MainConfig.instance.getPerlProgressConfig())
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set to false after any change to the chain; update() redoes the interpolation only while
     * this is false, then sets it to true.
     */
    private var upToDate = false
    private var progress = 0
    /**
     * May point at any member of the chain; update() moves it to the end reached through next
     * links.
     */
    private var rootPerl: PerlStateHolder? = null

    fun setConnection(connection: Connection) {
        clear()
        progressProvider.addConnection(connection)
    }

    fun setStopSequence(stopSequence: StopSequence) {
        clear()
        progressProvider.addSection(stopSequence, true)
    }

    /**
     * With previous null no perl in the chain matches, so the new perl is appended at the end
     * reached through previous links.
     */
    @JvmOverloads
    fun addPerl(perlViewModel: PerlStateHolder, section: Int = -1, stopIndex: Int = -1) {
        insertPerlAfter(perlViewModel, null, section, stopIndex)
    }

    @JvmOverloads
    fun insertPerlAfter(perlViewModel: PerlStateHolder, previous: PerlStateHolder?, section: Int = -1, stopIndex: Int = -1) {
        // the perl to link to: the given one if it is in the chain, else the last one
        val anchor = rootPerl?.findFirstOrGetLast { perl -> perl == previous }
        // The new perl takes the anchor's old previous, so it lands between the anchor and that
        // perl instead of cutting off the rest of the chain.
        if (anchor?.previous != null) {
            perlViewModel.previous = anchor.previous
        }

        // The first perl becomes the root; anchor is then null, so no link is made.
        if (rootPerl == null) {
            rootPerl = perlViewModel
        }
        if (anchor != null) {
            anchor.previous = perlViewModel
        }

        val progressTarget = synchronized(progressProvider) {
            // An out-of-range section gives no target, stored as -1; update() does not count such
            // perls when it splits a gap into slots.
            if (section < 0 || section >= progressProvider.sections.size)
                null
            else {
                // An explicit stopIndex is an offset from the section start; without one, the
                // section's last item is used. Example: sections starting at 0, 4 and 9 with 12
                // items give index 8 for section 1 and 11 for section 2.
                val index = if (stopIndex != -1)
                    progressProvider.sections[section].startIndex + stopIndex
                else
                    (if (section == progressProvider.sections.size - 1)
                        progressProvider.items.size
                    else
                        progressProvider.sections[section + 1].startIndex) - 1
                ProgressProvider.indexToProgress(index)
            }
        }
        perlViewModel.defaultValue.value = progressTarget ?: -1
        upToDate = false

        perlViewModel.baseline.value = progress
        // Until the next update(), the perl shows its own live value, else its next perl's
        // maxLive, else its previous perl's minLive.
        if ((perlViewModel.defaultLive.value ?: -1) >= 0) {
            setPerlValue(perlViewModel, perlViewModel.defaultLive.value)
        } else {
            val next = perlViewModel.next
            if (next != null) {
                setPerlValue(perlViewModel, next.maxLive?.value)
            } else {
                perlViewModel.previous?.let { previousPerl ->
                    setPerlValue(perlViewModel, previousPerl.minLive?.value)
                }
            }
        }
    }

    fun deletePerl(perlViewModel: PerlStateHolder) {
        val next = perlViewModel.next
        val previous = perlViewModel.previous
        // The root moves to a neighbour so the chain stays reachable; the two neighbours are
        // joined only when both exist.
        if (rootPerl == perlViewModel) {
            rootPerl = next ?: previous
        }
        perlViewModel.previous = null
        perlViewModel.next = null

        if (next != null && previous != null) {
            next.previous = previous
        }

        upToDate = false
    }

    fun disableRecoloring() {
        // Lasts only until the next update(), which copies the provider's progress back into every
        // baseline.
        progress = 0
        rootPerl?.forAllPerlsDo { perlViewModel ->
            perlViewModel.baseline.value = progress
        }
    }

    fun setTimer() {
        handler.post { updateAndScheduleNext() }
    }

    fun unsetTimer() {
        // A null token removes every pending callback, which ends the updateAndScheduleNext loop.
        handler.removeCallbacksAndMessages(null)
    }

    fun updateAndScheduleNext() {
        update()
        handler.postDelayed({ updateAndScheduleNext() }, 800L)
    }

    fun clear() {
        progressProvider.clear()
        // forAllPreviousPerlsDo recurses to the far end before it acts, so each link is cut only
        // after it has been followed.
        rootPerl?.getLast()?.forAllPreviousPerlsDo { perlViewModel ->
            perlViewModel.previous = null
            perlViewModel.next = null
        }
        rootPerl = null
        upToDate = false
    }

    fun update() {
        if (!upToDate) {
            rootPerl = rootPerl?.getFirst()
            rootPerl?.let { root ->
                var perl: PerlStateHolder = root
                var first: PerlStateHolder? = null
                var last: PerlStateHolder? = null
                while (true) {
                    // trip is the nearest perl with a live value (or the chain end), and previous
                    // is the next live perl beyond it; values are set only when at least two perls
                    // have a live value.
                    val trip = perl.findFirstOrGetLast { perlViewModel ->
                        (perlViewModel.defaultLive.value ?: -1) >= 0
                    }
                    val previous = trip.previous?.findFirstOrGetLast { perlViewModel ->
                        (perlViewModel.defaultLive.value ?: -1) >= 0
                    }

                    if (previous == null) {
                        // Perls before the first live perl and after the last one are pinned to
                        // that perl's live value.
                        first?.let { start ->
                            val valueToSet = start.defaultLive.value ?: -1
                            start.minValue.value = valueToSet
                            start.next?.forAllPreviousPerlsDo { perlViewModel ->
                                setPerlValue(perlViewModel, valueToSet)
                            }
                        }
                        last?.let { end ->
                            val valueToSet = end.defaultLive.value ?: -1
                            end.maxValue.value = valueToSet
                            end.previous?.forAllNextPerlsDo { perlViewModel ->
                                setPerlValue(perlViewModel, valueToSet)
                            }
                        }
                        break
                    }

                    if (first == null) {
                        first = trip
                    }
                    val min = trip.defaultLive.value ?: 0
                    val diffComputed = (previous.defaultLive.value ?: 0) - min

                    // interpolate the values of the perls between two perls with live values
                    val strandFor = Ref.IntRef()
                    // Counts the perls from trip up to, but not including, previous that have a
                    // progress target; each one gets two half steps.
                    trip.forAllNextPerlsDo(last = previous.next) { perlViewModel ->
                        if (perlViewModel.defaultValue.value != -1) {
                            strandFor.element++
                        }
                    }
                    val steps = strandFor.element * 2
                    val diffExpected = Ref.IntRef()
                    strandFor.element = 0

                    // Each targeted perl ends at the midpoint of its slot. Example: live values 10
                    // and 30, with trip and one middle perl targeted, give steps 4, trip 10..15,
                    // middle 15..25 and previous 25..35.
                    trip.forAllNextPerlsDo(last = previous.next) { perlViewModel ->
                        perlViewModel.minValue.value = if (perlViewModel == trip) min else diffExpected.element
                        if (perlViewModel.defaultValue.value != -1) {
                            diffExpected.element = min + ((strandFor.element * 2 + 1) * diffComputed) / steps
                            strandFor.element++
                        }
                        perlViewModel.maxValue.value = diffExpected.element
                    }
                    previous.minValue.value = diffExpected.element
                    diffExpected.element = (strandFor.element * 2 + 1) * diffComputed / steps + min
                    previous.maxValue.value = diffExpected.element
                    // previous becomes the next trip, so each pair of neighbouring live perls is
                    // handled once.
                    last = previous
                    perl = previous
                }
            }
            upToDate = true
        }
        // Runs on every call, even when the interpolation above is skipped.
        progressProvider.update()
        progress = progressProvider.progress
        rootPerl?.forAllPerlsDo { perlViewModel ->
            perlViewModel.baseline.value = progress
        }
    }

    companion object {
        private fun setPerlValue(perlViewModel: PerlStateHolder, value: Int?) {
            // A null value leaves the perl unchanged; otherwise min and max are set to the same
            // value.
            if (value == null) return
            perlViewModel.minValue.value = value
            perlViewModel.maxValue.value = value
        }
    }
}
