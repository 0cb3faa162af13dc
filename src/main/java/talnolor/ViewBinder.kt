package talnolor

import android.widget.Button
import androidx.fragment.app.g
import de.talnolor.tariff.ExternalLink

// initialOption selects the action: 0 binds a link to a button, anything else forwards a selection to the view model
class ViewBinder(private val initialOption: Int, private val fragment: Any, private val operationClickListener: Any) :
    Function1<Any?, Unit> {
    override fun invoke(link: Any?) {
        // Casts depend on the option: a mismatched argument or receiver throws ClassCastException.
        if(initialOption == 0){
            (this.fragment as Button).setOnClickListener(OperationClickListener(operationClickListener as AboFragment, link as ExternalLink, 1))
        }else{
            (fragment as EventViewModel).onDateSelected(link as DateSelection, this.operationClickListener as g)

        }
    }
}
