/*
 * Builds the abo-boarding selection screen. onCreate sets the title and enables the default menu
 * actions. onCreateView gets the view model and stores it in a lateinit field, so that field must
 * not be read before onCreateView runs. It then registers observers for the journey argument and
 * for the view model's LiveData, tied to the view lifecycle, and attaches click listeners to the
 * three buttons.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.ui.view.ComplexButton

open class AboBoardingSelectionFragment : TalnolorFragment() {
    lateinit var viewModel: AboBoardingSelectionViewModel

    /**
     * List adapter that shows only each entry's location name; the distance half of ItemDistance
     * is not rendered.
     */
    class AboBoardingTrainAdapter(context: Context, resourceId: Int) :
        ArrayAdapter<ItemDistance<Location, Int>>(context, resourceId) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Reuses convertView only when it is a TextView; any other recycled view is replaced
            // by a freshly inflated platform single-line row.
            val item = convertView as? TextView
                ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView

            // The item is asserted non-null, so a position with no item throws instead of showing
            // an empty row.
            item.text = getItem(position)!!.location.name
            return item
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.haf_deprecated_aboboarding)
        defaultMenuActionsEnabled = true
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment's own ViewModelStore, so the instance outlives view recreation
        // but is not shared with the activity.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[AboBoardingSelectionViewModel::class]
        // requireArguments throws if the fragment was created without arguments; the journey is
        // read under this exact key.
        requireArguments().bundleFlow<Journey2>(
            activity = requireActivity(),
            key = "AboBoardingSelectionScreen.journey"
        ).observe(viewLifecycleOwner, AboJourneyObserver(this))

        val view = inflater.inflate(R.layout.haf_screen_abo_boarding_selection, container, false) as ViewGroup

        val trainName = view.findViewById<TextView>(R.id.abo_train_name)
        viewModel.trainName.observe(viewLifecycleOwner, TrainNameObserver(trainName))

        view.findViewById<View>(R.id.abo_button).setOnClickListener(AboBoardingClickListener(0, this))

        val startButton = view.findViewById<ComplexButton>(R.id.abo_ab_button)
        // The flag defaults to false when unset, so the button keeps its default enabled state
        // unless the flag is switched on.
        if (AppSettings.flags.isEnabled("PUSH_ABO_BOARDING_NO_START", false)) {
            startButton.isEnabled = false
        }
        viewModel.abButtonState.observe(viewLifecycleOwner, StartButtonObserver(startButton))
        startButton.setOnClickListener(PushStartClickListener(this))

        val endButton = view.findViewById<ComplexButton>(R.id.abo_an_button)
        viewModel.anButtonState.observe(viewLifecycleOwner, AnButtonObserver(endButton))
        endButton.setOnClickListener(AnClickListener(this))

        return view
    }
}
