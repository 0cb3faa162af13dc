/*
 * A RecyclerView adapter that inflates the layout given to its constructor for every row. It fills
 * each row from the contact at that position and sends call and message taps to one shared
 * listener. Assigning a new contacts list redraws every row.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.emergencycontact.storage.room.EmergencyContact

/**
 * The get-help screen's contact list: each row shows a contact with a call and a message button.
 */
class ContactAdapter(@LayoutRes private val layout: Int) : RecyclerView.Adapter<ContactAdapter.ContactHolder>() {

    /**
     * Implemented by the screen that owns the list. Each call receives the contact of the row that
     * was tapped.
     */
    interface OnContactClickListener {
        fun onCall(contact: EmergencyContact)
        fun onMessage(contact: EmergencyContact)
    }

    /**
     * May stay null, in which case taps do nothing. It is read when a tap happens, so setting it
     * after rows are bound still takes effect.
     */
    @JvmField
    var onContactClickListener: OnContactClickListener? = null

    /**
     * Assigning a new list is what refreshes the rows. notifyDataSetChanged rebinds all of them
     * without change animations.
     */
    var contacts: List<EmergencyContact> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. parent is passed only so
     * the layout's params are resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContactHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun getItemCount() = contacts.size

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        val contact = contacts[position]
        holder.name.text = contact.name
        holder.number.text = contact.phoneNumber
        holder.icon.setImageDrawable(contact.drawable)
        // The click lambdas are replaced on every bind, so a recycled row reports its current
        // contact, not the one it showed before.
        holder.call.setOnClickListener { onContactClickListener?.onCall(contact) }
        holder.message.setOnClickListener { onContactClickListener?.onMessage(contact) }
    }

    /**
     * Looks up the row's views once, when the row is created. The layout given to the adapter has
     * to contain all five ids.
     */
    class ContactHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.emergency_contact_icon)
        val name: TextView = view.findViewById(R.id.emergency_contact_name)
        val number: TextView = view.findViewById(R.id.emergency_contact_phonenumber)
        val call: View = view.findViewById(R.id.emergency_contact_call)
        val message: View = view.findViewById(R.id.emergency_contact_message)
    }
}
