/*
 * Shows the user's loyalty vouchers in two tabs, one for active or ready vouchers and one for all
 * the others, with a shimmer placeholder while loading, pull-to-refresh and an empty-state text.
 * onCreate prepares the location client, initialises the view model and may ask for location and
 * related permissions. onCreateView binds the views and makes both pull-to-refresh and tab changes
 * reload data through the view model. Each onResume builds the voucher adapter, using the last
 * known location when permitted, and starts the load. The vouchersResult observer then splits the
 * list by status, and the vouchersActive flag picks which subset is shown; tapping a voucher opens
 * the details activity.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.siemens.sdk.flow.databinding.FragmentLoyaltyVoucherBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.loyalty.domain.LoyaltyVoucherAdapter
import com.siemens.sdk.flow.loyalty.presentation.vouchers.details.LoyaltyVoucherDetailsActivity
import com.siemens.sdk.flow.trm.TrmFragment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.TaskExecutors

internal class LoyaltyVouchersFragment : TrmFragment("loy_vouchers_list") {
    /**
     * Scoped to this fragment by the viewModels delegate, so it survives configuration changes and
     * keeps the last vouchersResult.
     */
    private val viewModel by viewModels<LoyaltyVouchersViewModel>()
    /**
     * Assigned on every onResume and replaced again once a location arrives; the tab listener and
     * the observer always use the current instance.
     */
    private lateinit var adapter: LoyaltyVoucherAdapter

    private lateinit var vouchersShimmer: ShimmerFrameLayout
    private lateinit var vouchersSwipeView: SwipeRefreshLayout
    private lateinit var vouchersRecyclerView: RecyclerView
    private lateinit var vouchersEmpty: TextView
    private lateinit var vouchersTabLayout: TabLayout

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * True for tab 0 (active and ready), false for tab 1 (all others); the observer reads it to
     * choose which subset to show. It starts true to match the first tab.
     */
    private var vouchersActive = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Runs before any load request, since the refresh, tab and onResume paths all call into
        // this view model.
        viewModel.init(requireContext(), requireActivity())

        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.POST_NOTIFICATIONS,
        )
        // Only coarse location is checked, so when it is granted no request is made, even if the
        // other permissions in the array are missing.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request goes through the hosting activity, so the permission result is delivered
            // to that activity under PERMISSION_REQUEST_CODE.
            ActivityCompat.requestPermissions(
                requireActivity(),
                permissions,
                PERMISSION_REQUEST_CODE
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentLoyaltyVoucherBinding.inflate(inflater, container, false)
        vouchersShimmer = binding.shimmerLayout
        vouchersSwipeView = binding.trmLoyVoucherListSrl
        vouchersRecyclerView = binding.trmLoyVoucherListRv
        vouchersEmpty = binding.trmLoyVoucherEmptyTv
        vouchersTabLayout = binding.vouchersFilterTl

        // The spinner shown by this gesture is cleared by the observer or displayEmptyVoucher once
        // the new result arrives.
        vouchersSwipeView.setOnRefreshListener {
            viewModel.loadVoucherTypesAndMyVouchers()
        }
        vouchersTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(selectedTab: TabLayout.Tab?) {
                // A null tab falls back to position 0, the active tab.
                val position = selectedTab?.position ?: 0
                // The old tab's items are cleared and the shimmer is shown first, so stale
                // vouchers are not visible while the reload runs.
                adapter.submitList(emptyList())
                startShimmer()
                // A position other than 0 or 1 leaves vouchersActive unchanged.
                if (position == 0) {
                    vouchersActive = true
                }
                if (position == 1) {
                    vouchersActive = false
                }
                viewModel.loadVoucherTypesAndMyVouchers()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        return binding.root
    }

    private fun openVoucherDetails(
        voucher: LoyaltyVoucher,
        voucherType: LoyaltyVoucherType?,
        sponsorDistance: String?
    ) {
        val intent = Intent(
            requireContext(),
            LoyaltyVoucherDetailsActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // putExtra only accepts these objects if their classes are Parcelable or Serializable.
        intent.putExtra("voucher", voucher)
        intent.putExtra("voucherType", voucherType)
        intent.putExtra("sponsorDistance", sponsorDistance)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // The observer is registered again on every resume with this fragment as owner; the one
        // of the earlier resume is removed first, so each emission updates the list once.
        viewModel.vouchersResult.removeObservers(this)
        viewModel.vouchersResult.observe(this) { allVouchers ->
            if (!allVouchers.isNullOrEmpty()) {
                // displays active and ready vouchers in the first tab
                val activeVouchers =
                    allVouchers.filter { voucher ->
                        val status = voucher.getStatus(requireContext())
                        (status == VoucherStatus.ACTIVE) || (status == VoucherStatus.READY)
                    }.asReversed()
                // Returning early skips the rest of the observer; displayEmptyVoucher has already
                // cleared the refresh spinner. Example: for emissions A(active), B(expired),
                // C(ready), D(used), the first tab shows C, A and the second shows D, B, because
                // asReversed flips the filtered order.
                if (vouchersActive) {
                    if (activeVouchers.isEmpty()) {
                        displayEmptyVoucher()
                        return@observe
                    }
                    stopShimmer()
                    adapter.submitList(activeVouchers)
                }
                // displays all other vouchers in the second tab
                val inactiveVouchers =
                    allVouchers.filter { voucher ->
                        val status = voucher.getStatus(requireContext())
                        !((status == VoucherStatus.ACTIVE) || (status == VoucherStatus.READY))
                    }.asReversed()
                if (!vouchersActive) {
                    if (inactiveVouchers.isEmpty()) {
                        displayEmptyVoucher()
                        return@observe
                    }
                    stopShimmer()
                    adapter.submitList(inactiveVouchers)
                }
                // The layout manager and adapter are set again on every emission, so the adapter
                // attached is the latest one built in onResume.
                vouchersEmpty.visibility = View.GONE
                vouchersRecyclerView.visibility = View.VISIBLE
                vouchersRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                vouchersRecyclerView.adapter = adapter
            } else {
                // A null or empty result shows the empty text on either tab.
                displayEmptyVoucher()
            }
            vouchersSwipeView.isRefreshing = false
        }

        // Either fine or coarse location is enough to ask for the last location.
        if ((ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            // The adapter starts without a location and is replaced once the last location task
            // completes, so the voucher load starts only after that. If the task fails, the
            // adapter gets no location.
            adapter = LoyaltyVoucherAdapter(requireContext(), null, ::openVoucherDetails)
            fusedLocationClient
                .lastLocation
                .addOnCompleteListener(TaskExecutors.MAIN_THREAD) { task ->
                    if (!isAdded) return@addOnCompleteListener
                    // Even a successful task can hold a null location when the device has none
                    // cached, in which case the adapter also gets null.
                    val location = if (task.isSuccessful) task.result else null
                    adapter = LoyaltyVoucherAdapter(requireContext(), location, ::openVoucherDetails)
                    viewModel.loadVoucherTypesAndMyVouchers()
                }
        } else {
            // Without location permission, the adapter gets no location and the load starts at
            // once.
            adapter = LoyaltyVoucherAdapter(requireContext(), null, ::openVoucherDetails)
            viewModel.loadVoucherTypesAndMyVouchers()
        }
    }

    /**
     * Stops both loading indicators and shows only the empty-state text.
     */
    private fun displayEmptyVoucher() {
        stopShimmer()
        vouchersEmpty.visibility = View.VISIBLE
        vouchersRecyclerView.visibility = View.GONE
        vouchersSwipeView.isRefreshing = false
    }

    /**
     * Hides the list, the empty text and the swipe spinner, so the shimmer is the only loading
     * indicator shown.
     */
    private fun startShimmer() {
        vouchersEmpty.visibility = View.GONE
        vouchersRecyclerView.visibility = View.GONE
        vouchersSwipeView.isRefreshing = false
        vouchersShimmer.startShimmer()
        vouchersShimmer.visibility = View.VISIBLE
    }

    private fun stopShimmer() {
        vouchersShimmer.stopShimmer()
        vouchersShimmer.visibility = View.GONE
    }

    companion object {
        /**
         * Identifies this permission request when the result is returned to the activity.
         */
        private const val PERMISSION_REQUEST_CODE = 2
    }
}
