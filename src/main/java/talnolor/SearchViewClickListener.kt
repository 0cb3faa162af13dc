/*
 * Click handler that prepares the home search view and only then launches its search launcher,
 * keeping that order.
 */
package talnolor

import android.view.View
import androidx.activity.result.launch
import de.talnolor.home.view.HomeModuleOneFieldSearchView

class SearchViewClickListener(private val searchView: HomeModuleOneFieldSearchView) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        searchView.prepareSearch()
        searchView.launchers.searchLauncher.launch()
    }
}
