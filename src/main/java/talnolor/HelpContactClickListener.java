/*
 * Answers the two actions of a contact row on the get-help screen by passing the contact to the
 * activity's view model, which places the call or sends the text message.
 */
package talnolor;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

/**
 * Calls or texts the contact tapped on the get-help screen.
 */
public final class HelpContactClickListener implements ContactAdapter.OnContactClickListener {
    public final HelpActivity activity;

    public HelpContactClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCall(EmergencyContact contact) {
        activity.viewModel.call(contact);
    }

    @Override
    public void onMessage(EmergencyContact contact) {
        activity.viewModel.sendMessage(contact);
    }
}
