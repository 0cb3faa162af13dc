/*
 * Abstract view model for one stop on a drawn line, keyed by an integer type code that picks the
 * marker size and which offset feeds its input. When the previous or next neighbour changes, the
 * old holder's live data is detached and the new neighbour's offsets and styles are attached,
 * unless that neighbour is itself a stop.
 */
package talnolor

import de.talnolor.ui.view.perl.PerlStateHolder
import de.talnolor.ui.view.perl.PerlView
import kotlinx.datetime.LocalDate

abstract class StopViewModel(
    val stop:Stop,
    val date:LocalDate?,
    val isLast:Boolean,
    val formatter:StopFormatter,
    val type:Int
):LineStyleViewModel(){
    init{
        // Codes 0 and 1 follow the y offset and all other codes follow the x offset; there is no
        // earlier source to remove yet.
        bindSource(input,null,when(typeCode){
            1, 0->yOffset
            else->xOffset
        },0)
    }

    override fun refresh() {
        // Code 6, which section stops between departure and arrival receive, gets the small
        // marker.
        markerStyle = if(typeCode==6)PerlView.MarkerSize.SMALL else PerlView.MarkerSize.BIG
        yInput.value = 0
        input.value = 0
        xInput.value = 0
    }

    override fun onPreviousChanged(holder:PerlStateHolder?){
        val current = previous
        // A neighbouring stop contributes nothing, so the old binding is only removed and no new
        // one is added.
        val source = when(current){
            is StopViewModel->null
            else->current
        }
        bindSource(xInput,holder?.xOffset,source?.xOffset,0)
        bindSource(_state,holder?.fallbackStateLive,source?.fallbackStateLive,LineStyle.NONE)
    }

    override fun onNextChanged(holder: PerlStateHolder?) {
        val current = next
        val source = when(current){
            is StopViewModel->null
            else->current
        }
        bindSource(yInput,holder?.yOffset,source?.yOffset,0)
        bindSource(fallbackState,holder?.stateLive,source?.stateLive,LineStyle.NONE)
    }

    override val typeCode: Int get() = type
    abstract fun isCancelled():Boolean

    companion object{
        /**
         * Detaches oldSource when given, then attaches newSource through a BindingFunction that
         * carries value; either source may be null.
         */
        internal fun bindSource(target:MutableBooleanState,oldSource:LiveData<*>?,newSource:LiveData<*>?,value:Any?){
            oldSource?.let(target::removeSource)
            newSource?.let {
                val function: (Any?) -> Unit = BindingFunction(1, target, value)
                target.addSource(it, Observer(function))
            }
        }
    }

    open class SectionViewModel(val conSection:ConSection, stop:Stop, isLast:Boolean, formatter:StopFormatter) :
        StopViewModel(stop, conSection.timeInfo().date,
            isLast, formatter,
            if(stop==conSection.departure()) 1 else if(stop==conSection.arrival()) 2 else 6
        ){
        constructor(conSection:ConSection,isDeparture:Boolean,isLast:Boolean,formatter:StopFormatter)
                :this(conSection,if(isDeparture)conSection.departure() else conSection.arrival(),isLast,formatter)

        final override fun isCancelled(): Boolean {
            // Only a JourneySection whose journey is marked CANCEL counts as cancelled; other
            // section kinds yield false.
            return (conSection as? JourneySection)?.journey?.problemState==EventStatus.CANCEL
        }
    }

    class StaticStopViewModel(stop:Stop, date:LocalDate?, isLast:Boolean, formatter: StopFormatter, type:Int):StopViewModel(stop,date,isLast,formatter,type){
        override fun isCancelled(): Boolean {
            return false
        }
    }
}
