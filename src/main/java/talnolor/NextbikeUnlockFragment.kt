/*
 * Builds the Nextbike unlock screen. It inflates the layout, looks up its views, wires the support
 * and tutorial buttons, attaches observers for the view model's unlock, loading and result state,
 * binds three text values and then starts loading. viewModels creates the view model through a
 * factory producer and scopes it to this fragment. Every observer is registered on
 * viewLifecycleOwner, so it lives only as long as the fragment's view.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.spf.viewmodel.NextbikeBookingDetailsViewModel
import de.talnolor.utils.livedata.observeEvent

class NextbikeUnlockFragment : BookingScreenFragment() {
    override val viewModel: NextbikeBookingDetailsViewModel by viewModels(
        factoryProducer = ViewModelFactoryProducer(this, 1)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ConstraintLayout
    ): View {
        val frameLayout = inflater.inflate(R.layout.haf_screen_nextbike_unlock, container, false)
        val textUnlockHint = frameLayout.findViewById<TextView>(R.id.text_unlock_hint)
        val textLockCode = frameLayout.findViewById<TextView>(R.id.text_lock_code)
        val groupLockCode = frameLayout.findViewById<View>(R.id.group_lock_code)
        val buttonUnlock = frameLayout.findViewById<Button>(R.id.button_nextbike_unlock)
        val unlockingProgressBar =
            frameLayout.findViewById<ProgressBar>(R.id.progressbar_nextbike_unlock)
        val loadingProgressBar =
            frameLayout.findViewById<ProgressBar>(R.id.progressbar_nextbike_unlock_loading)
        val groupFixedContent = frameLayout.findViewById<View>(R.id.group_fixed_content)

        prepareScreen()
        setUpSupportButton(frameLayout.findViewById<Button>(R.id.button_msp_support))
        setUpTutorialButton(frameLayout.findViewById<Button>(R.id.button_tutorial))

        // The lock-code group is shown according to canUnlock, and loading switches the spinner
        // against the fixed content and the unlock button.
        viewModel.canUnlock.observe(viewLifecycleOwner, VisibilityObserver(groupLockCode))
        viewModel.isLoading.observe(
            viewLifecycleOwner,
            LoadingVisibilityUpdater(
                loadingProgressBar,
                groupFixedContent,
                buttonUnlock
            )
        )
        viewModel.isUnlocking.observe(viewLifecycleOwner, ButtonProgressObserver(1, buttonUnlock, unlockingProgressBar))
        val unlockResultHandler = UnlockResultHandler(this, frameLayout)
        // Each unlock result event is passed to a handler built from this fragment and the
        // inflated root view.
        viewModel.unlockResultData.observeEvent(viewLifecycleOwner) {
            unlockResultHandler(it)
        }

        // The lock code shows the vehicle info, the hint shows the tariff info, and the unlock
        // button's own label shows the price info.
        bindText(textLockCode, viewModel.vehicleInfo)
        bindText(textUnlockHint, viewModel.tariffInfo)
        bindText(buttonUnlock, viewModel.priceInfo)
        buttonUnlock?.setOnClickListener(UnlockClickListener(this))

        // Loading starts only after every observer and binding is in place.
        viewModel.load()
        return frameLayout
    }
}
