package de.talnolor.tariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.getLocation
import kotlinx.coroutines.launch
import talnolor.ActivityConfigLoader
import talnolor.BaseScreenFragment
import talnolor.FareItemClickListener
import talnolor.FragmentNavigator
import talnolor.MessageIconCache
import talnolor.MessageListAdapter
import talnolor.TariffFilterDefaults
import talnolor.TariffLinkFactory
import talnolor.TariffLists
import talnolor.TariffSearchParams
import talnolor.readConnection

/**
 * Screen that lists the tariffs for a connection, a location, a tariff info box or a tariff search.
 * This form shows a location's tariffs (the location info's tariff button opens it so), a
 * connection's (a tariff overview link of the connection opens it so) and a tariff search's; the
 * info box source, the filters, the tariff variants and the refresh wait in TariffListScreenSources.
 */
class TariffListScreen : BaseScreenFragment() {
    var tariffList: RecyclerView? = null
    internal var tariffAdapter: TariffListAdapter? = null
    var upperMessageList: CustomListView? = null

    val simpleMode = MainConfig.instance.tariffLayoutMode == MainConfig.TariffLayoutMode.SIMPLE

    init {
        setTitle(R.string.haf_nav_title_tariff)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The theme style must be applied before inflation so that the layout resolves the simple
        // or default tariff attributes.
        requireContext().theme.applyStyle(if (simpleMode) R.style.HaConTheme_SimpleTariff else R.style.HaConTheme_DefaultTariff, true)
        val root = inflater.inflate(R.layout.haf_screen_tariff_list, container, false) as ViewGroup

        tariffList = root.findViewById(R.id.list_tariff_view)
        upperMessageList = root.findViewById(R.id.rt_upper_message_list)

        // The location's tariff, as the location info's tariff list shows it (TariffLists.create,
        // the station board's form of TariffLinkFactory.createTariffInfo).
        arguments?.getLocation(EXTRA_LOCATION)?.let { location ->
            updateListAdapter(TariffLists.create(requireContext(), location.tariff, false, null))
        }
        // A connection's tariff, all its tickets as ConnectionTariffLoader lists them (its
        // getTariff), once the connection is read from the activity's repository.
        arguments?.takeIf { it.containsKey(EXTRA_CONNECTION) }?.readConnection(requireActivity(), EXTRA_CONNECTION)?.observe(viewLifecycleOwner) { connection ->
            connection?.let { updateListAdapter(TariffLinkFactory.createTariffInfo(requireContext(), it.tariff, false, it)) }
        }
        // A tariff search's tariff, as TariffSearchTariffLoader loads it (ActivityConfigLoader.fetch),
        // listed once the search has answered.
        arguments?.let { BundleCompat.getParcelable(it, EXTRA_TRF_SEARCH_PARAMS, TariffSearchParams::class.java) }?.let { params ->
            viewLifecycleOwner.lifecycleScope.launch {
                ActivityConfigLoader(requireActivity()).fetch(params).onSuccess {
                    updateListAdapter(TariffLinkFactory.createTariffInfo(requireContext(), it, false, null))
                }
            }
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "tariff-overview")
    }

    fun updateListAdapter(prices: TariffList) {
        val messageIconCache = MessageIconCache.getInstance(requireContext())

        upperMessageList?.let {
            it.setAdapter(MessageListAdapter(requireContext(), messageIconCache.findContainer("TariffDetailsHeader"), TariffListAdapter.MessageSource(prices.messages)))
            it.setOnItemClickListener(FareItemClickListener(requireContext()))
            // The upper message list is hidden whenever its adapter yields no items.
            it.visibility = if (it.adapter.getItemCount() > 0) View.VISIBLE else View.GONE
        }

        // The tariff filters wait in TariffListScreenSources: the adapter gets none.
        val currentFilters: TariffFilterDefaults? = null
        val externalLHandler = ExternalLinkHandler(requireActivity(), FragmentNavigator.from(this))
        val tariffListMode = MainConfig.instance.getEnum("TARIFFSCREEN_TARIFF_LIST_MODE", MainConfig.TariffListMode.GROUPED)
        tariffAdapter = TariffListAdapter(requireContext(), prices, true, currentFilters, externalLHandler, tariffListMode)
        tariffList?.adapter = tariffAdapter
    }

    companion object {
        const val EXTRA_CONNECTION = "de.talnolor.tariff.TariffListScreen.EXTRA_CONNECTION"
        const val EXTRA_LOCATION = "de.talnolor.tariff.TariffListScreen.EXTRA_LOCATION"
        const val EXTRA_REQ_PARAMS = "de.talnolor.tariff.TariffListScreen.EXTRA_REQ_PARAMS"

        const val EXTRA_TRF_INFO_BOX = "de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX"
        const val EXTRA_TRF_INFO_BOX_GRP_DEF = "de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX_GRP_DEF"
        const val EXTRA_TRF_SEARCH_PARAMS = "de.talnolor.tariff.TariffListScreen.EXTRA_TRF_SEARCH_PARAMS"

        const val EXTRA_MODAL = "de.talnolor.tariff.TariffListScreen.EXTRA_MODAL"
        const val EXTRA_FORCE_CLEAR_STACK = "de.talnolor.tariff.TariffListScreen.EXTRA_FORCE_CLEAR_STACK"
    }
}
