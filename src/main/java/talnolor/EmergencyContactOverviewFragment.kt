/*
 * Shows the emergency contacts in a list and opens an edit screen for adding or changing one. The
 * adapter is built with the fragment and gets a click listener that holds the fragment. Once the
 * view exists, the view model's contacts are observed with a handler and its visibility value
 * drives the add button. showContactDialog pushes the edit fragment and passes the contact id when
 * a contact is given.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.talnolor.android.R
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.utils.livedata.BindingUtils

class EmergencyContactOverviewFragment : BaseScreenFragment() {

    val adapter = talnolor.EmergencyContactAdapter().apply {
        clickListener = ContactClickListener(this@EmergencyContactOverviewFragment)
    }
    /**
     * viewModels() only returns a Lazy, so the model is created on the first access to value,
     * which happens in onViewCreated.
     */
    private val viewModel: Lazy<EmergencyContactsViewModel> = viewModels()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenAttached = true
        // requireContext succeeds here because super.onAttach has already run.
        title = requireContext().getString(R.string.haf_title_emergency_contacts)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.haf_screen_emergency_contact_overview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.emergency_contact_list).adapter = adapter

        // The safe call skips the binding when the layout has no add button, and the click
        // listener below is skipped the same way.
        view.findViewById<View>(R.id.emergency_contact_fab_add)?.let { addButton ->
            BindingUtils.bindVisibility(addButton, viewLifecycleOwner, viewModel.value.visibility)
        }
        // Using viewLifecycleOwner ties the observer to the view's lifetime, so a recreated view
        // does not pile up observers.
        viewModel.value.contacts.observe(viewLifecycleOwner, ContactsChangedHandler(this))

        view.findViewById<FloatingActionButton>(R.id.emergency_contact_fab_add)?.setOnClickListener(
                talnolor.AddContactClickListener(
                        this
                )
        )
    }

    /**
     * A null contact gives an empty bundle with no ARG_CONTACT_ID, which opens the edit screen for
     * a new contact. A contact with uid 5 gives ARG_CONTACT_ID = 5.
     */
    fun showContactDialog(contact: de.talnolor.emergencycontact.storage.room.EmergencyContact?) {
        FragmentNavigator.from(this).push(talnolor.EmergencyContactEditFragment().apply {
            val bundle = Bundle()
            if (contact != null) {
                bundle.putInt("ARG_CONTACT_ID", contact.uid)
            }
            arguments = bundle
        }, null, 7)
    }


}
