package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.BundleCompat
import de.talnolor.utils.getLocationList
import de.talnolor.utils.putLocation

/**
 * Lets the user pick the meant location among the matches of an ambiguous input (the list in
 * "LocationVerify.resultList"); the pick goes back under the result key of its
 * LocationSearchCallback ("LocationSearch.LocationResult").
 */
class LocationVerifyFragment : TalnolorFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = requireArguments()
        val locations = arguments.getLocationList("LocationVerify.resultList").orEmpty()
        val callback = BundleCompat.getSerializable(arguments, "LocationSearch.LocationResult", LocationSearchCallback::class.java)
        val list = ListView(inflater.context)
        list.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, locations.map { it.name })
        list.setOnItemClickListener { _, _, position, _ ->
            if (callback != null) {
                parentFragmentManager.setFragmentResult(
                    callback.requestKey,
                    Bundle().apply { putLocation("LocationSearch.LocationResult", locations[position]) }
                )
            }
            FragmentNavigator.of(this).goBack()
        }
        return list
    }
}
