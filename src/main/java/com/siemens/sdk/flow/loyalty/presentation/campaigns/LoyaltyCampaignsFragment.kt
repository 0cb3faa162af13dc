/*
 * Shows a list of loyalty campaigns, header counts and a voucher count, and opens campaign details
 * or the vouchers screen on tap. The view model is set up once in onCreate, and the views are
 * bound and listeners attached in onCreateView. Each onResume resets the screen to a shimmer
 * placeholder, re-registers observers on the view model's campaign and voucher results, then
 * starts both loads. The campaign observer swaps the shimmer for either the list or an empty
 * message, refreshes the header and ends any swipe refresh. A swipe sends a simulated loyalty
 * event whose value doubles each time.
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.siemens.sdk.flow.databinding.FragmentLoyaltyCampaignsBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.loyalty.domain.LoyaltyCampaignsAdapter
import com.siemens.sdk.flow.loyalty.presentation.campaigns.details.LoyaltyCampaignDetailsActivity
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersActivity

class LoyaltyCampaignsFragment : Fragment() {

    /**
     * Scoped to this fragment, so it survives configuration changes along with the fragment.
     */
    private val viewModel: LoyaltyCampaignsViewModel by viewModels()

    /**
     * These views are assigned only in onCreateView; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var campaignsShimmer: ShimmerFrameLayout
    private lateinit var campaignsRecyclerView: RecyclerView
    private lateinit var voucherLinearLayout: LinearLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var emptyCampaignsTextView: TextView
    private lateinit var availableTextView: TextView
    private lateinit var activeTextView: TextView
    private lateinit var sumTextView: TextView
    private lateinit var voucherTextView: TextView

    /**
     * Sent by each swipe and doubled after sending, giving 0.4, 0.8, 1.6 and so on; it returns to
     * 0.4 only when a new fragment instance is created.
     */
    var loyaltyEventValue = 0.4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onResume, so the loads started there act on an initialized view model.
        viewModel.init(requireContext(), requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the child views are kept, not the binding itself.
        val binding: FragmentLoyaltyCampaignsBinding = FragmentLoyaltyCampaignsBinding.inflate(inflater, container, false)

        // initialize views
        campaignsShimmer = binding.shimmerLayout
        campaignsRecyclerView = binding.loyCampaignRv
        voucherLinearLayout = binding.loyCampaignVoucherCountLl
        swipeRefreshLayout = binding.loyaltySwipeContainer
        emptyCampaignsTextView = binding.loyaltyEmpty
        availableTextView = binding.loyCampaignAvailableTv
        activeTextView = binding.loyCampaignActiveTv
        sumTextView = binding.loyCampaignDiscountSumTv
        voucherTextView = binding.loyCampaignVoucherCountTv

        // make shimmer shine
        campaignsShimmer.startShimmer()

        // listeners
        setSwipeContainer() // swipe to refresh
        setVoucherButton() // click on vouchers button

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // reset views
        campaignsRecyclerView.visibility = View.GONE
        emptyCampaignsTextView.visibility = View.GONE
        // display shimmer while loading
        campaignsShimmer.startShimmer()
        campaignsShimmer.visibility = View.VISIBLE

        // display data after it is fetched
        viewModel.campaignsResult.removeObservers(this)
        viewModel.campaignsResult.observe(this) { result ->
            if (result.isEmpty()) {
                campaignsRecyclerView.visibility = View.GONE
                emptyCampaignsTextView.visibility = View.VISIBLE
            } else {
                // A new adapter is built on every emission, and its click callback forwards the
                // tapped campaign to navigateToCampaignDetail.
                val adapter = LoyaltyCampaignsAdapter(requireContext()) { campaign: LoyaltyCampaignInfo ->
                    navigateToCampaignDetail(campaign)
                }
                adapter.submitList(result)
                campaignsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                campaignsRecyclerView.adapter = adapter
                campaignsRecyclerView.visibility = View.VISIBLE
            }
            // hide shimmer
            campaignsShimmer.stopShimmer()
            campaignsShimmer.visibility = View.GONE
            // Runs for both the empty and non-empty branches, so the header always matches the
            // latest result.
            updateHeaderInformation(result)
            // remove swipeRefresh
            swipeRefreshLayout.isRefreshing = false
        }
        viewModel.vouchersResult.removeObservers(this)
        // Counts only READY or ACTIVE vouchers; for example, statuses READY, ACTIVE and any other
        // status give "2".
        viewModel.vouchersResult.observe(this) { result ->
            if (result.isNotEmpty()) {
                voucherTextView.text = result.filter {
                    val status = it.getStatus(requireContext())
                    status == VoucherStatus.READY || status == VoucherStatus.ACTIVE
                }.size.toString()
            } else voucherTextView.text = "0"
        }

        // load loyalty campaigns and vouchers
        viewModel.loadLoyaltyCampaigns()
        // Both loads start after the observers are registered, so their results reach the
        // callbacks above.
        viewModel.loadMyVouchers()
    }

    /**
     * Navigate to [LoyaltyCampaignDetailsActivity].
     */
    fun navigateToCampaignDetail(info: LoyaltyCampaignInfo) {
        // The campaign goes under the "campaign" extra, which the putExtra overloads accept only
        // for Parcelable or Serializable values.
        val intent = Intent(context, LoyaltyCampaignDetailsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("campaign", info)
        requireContext().startActivity(intent)
    }

    /**
     * Set the swipe gesture with [onSwipeRefresh] method.
     */
    private fun setSwipeContainer() {
        swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }
    }

    /**
     * Simulate a loyalty event on the swipe to refresh gesture.
     */
    private fun onSwipeRefresh() {
        // send the current event value, then double it for the next swipe
        Toast.makeText(requireContext(), "Simulating event value: $loyaltyEventValue", Toast.LENGTH_SHORT).show()
        // The event is sent with the current value and the doubled value is kept for the next
        // swipe.
        viewModel.sendLoyaltyEvent(loyaltyEventValue)
        loyaltyEventValue *= 2.0
        tag
    }

    /**
     * Add Click Listener to the vouchers button
     * to navigate to vouchers screen.
     */
    private fun setVoucherButton() {
        // Started from the fragment without extra flags, unlike the details screen.
        voucherLinearLayout.setOnClickListener {
            startActivity(
                Intent(requireContext(), LoyaltyVouchersActivity::class.java)
            )
        }
    }

    /**
     * Set the [availableTextView], [activeTextView],
     * [sumTextView] with respective information.
     */
    private fun updateHeaderInformation(campaigns: List<LoyaltyCampaignInfo>) {
        // availableTextView should have the number of all campaigns
        availableTextView.text = campaigns.size.toString()
        // activeTextView should have the number of campaigns whose status is not 2
        activeTextView.text = campaigns.filter { it.status != 2 }.size.toString()
        // The total is computed by the view model, which receives the monetary sign from resources
        // to format it.
        sumTextView.text = viewModel.getSumCampaignCount(
            requireContext().resources.getString(com.siemens.sdk.flow.R.string.trans_loy_primary_monetary_sign)
        )
    }
}
