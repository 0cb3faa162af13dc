package talnolor

import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import androidx.core.content.ContextCompat
import de.talnolor.data.history.SmartLocationResourceProvider
import de.talnolor.utils.DatabaseUtils
import de.talnolor.utils.GraphicUtils
import java.util.regex.Pattern

/**
 * Queries the [ContentResolver] to load the address book data associated with given
 * [Uri]. If the contact has an address, it is used as the location's name.
 * The result is converted to a [Location] and handed on to the location picker.
 */
internal class ContactLocationLoader(val viewState: FavoriteLocationDialogHelper) : (Uri) -> Unit {

    /**
     * Resolves the picked contact URI to a contact id, loads that contact, fills the picker input
     * and, when the contact has an address, dispatches it as the picked location.
     */
    override fun invoke(uri: Uri) {
        with(viewState) {
            val lookup = ContactLookup(context)
            var cursor: Cursor? = null
            // Any query failure or empty cursor yields a null id, which ends the pick with no
            // change. The cursor is always closed.
            val contactId: Long? = try {
                cursor = context.contentResolver.query(uri, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) DatabaseUtils.getLongOrFallback(cursor, BaseColumns._ID, null) else null
            } catch (e: Exception) {
                null
            } finally {
                cursor?.close()
            }

            val contact = contactId?.let {
                lookup.queryContacts("contact_id=$it")
            }?.let {
                val contactInfo: ContactEntry? = if (it.moveToFirst()) lookup.readContact(it, true, true) else null
                it.close()
                contactInfo
            } ?: return

            viewModel.setAlias(contact.name)
            viewModel.updateFromSettings(
                contact.photo?.let {
                    val mask = GraphicUtils.mask(it, ContextCompat.getDrawable(
                        context,
                        de.talnolor.common.R.drawable.haf_emoji_mask
                    ))
                    IconSelector.IconWrapper(mask)
                } ?: IconSelector.IconWrapper(initials = SmartLocationResourceProvider.makeInitials(contact.name))
            )
            // Line breaks in the address become ", ", so "Main St\nTown" gives "Main St, Town"; an
            // empty result dispatches nothing.
            contact.address
                ?.run { Pattern.compile("[\\n\\r]+").matcher(this).replaceAll(", ") }
                ?.let { if (it.isNotEmpty()) it else null }
                ?.let { Location(name = it) }
                ?.let { location ->
                    // Handled as the location search's answer for the entry's location.
                    LocationSelectionListener2(this).onLocationSelected(-1, location)
                }
        }
    }
}
