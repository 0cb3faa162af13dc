/*
 * Binds each EmergencyContact in contacts to one haf_emergency_contact_row row, showing its icon,
 * name and phone number. Clicks on the row container go through a ClickDispatcher that holds the
 * adapter and the contact. The item count always equals the list size.
 */
package talnolor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;

public final class EmergencyContactAdapter extends SingleLayoutAdapter {
    /**
     * Raw list whose entries must be EmergencyContact; any other entry makes bindView's cast throw
     * ClassCastException.
     */
    public final ArrayList contacts = new ArrayList();
    public ContactClickListener clickListener;

    public EmergencyContactAdapter() {
        super(R.layout.haf_emergency_contact_row);
    }

    @Override
    public final void bindView(int index, View itemView) {
        EmergencyContact contact = (EmergencyContact) this.contacts.get(index);
        View container = itemView.findViewById(R.id.emergency_contact_container);
        // Rows whose layout lacks the container get no click handler, but their icon and texts are
        // still set.
        if (container != null) {
            container.setOnClickListener(new ClickDispatcher(0, this, contact));
        }
        ViewUtils.setImageDrawable((ImageView) itemView.findViewById(R.id.emergency_contact_icon), contact.getDrawable());
        ViewUtils.setText((TextView) itemView.findViewById(R.id.emergency_contact_name), contact.getName());
        ViewUtils.setText((TextView) itemView.findViewById(R.id.emergency_contact_phonenumber), contact.getPhoneNumber());
    }

    @Override
    public final int getItemCount() {
        return this.contacts.size();
    }
}
