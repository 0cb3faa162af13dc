package de.talnolor.android;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class for loading contact information from the device using the ContactsContract API.
 *
 */
public class ContactAccessorNewApi extends ContactAccessor {
	/**
	 * The individual contacts.
	 */
	private ArrayList<HashMap<String, Object>> contacts;
	
	/**
	 * Loads contacts using the new API and returns their contents. Contacts without a full name or without a postal
	 * address are not returned. There may be duplicate contacts in the returned ArrayList, because a contact that has
	 * multiple addresses will occur once for each address.
	 * @param context A Context that will be used to retrieve the contact information.
	 * @return An ArrayList of <code>HashMap</code>s, each representing a contact. The keys of the HashMaps
	 * are "n" (for name), "a" (for address) and "p" (for photo).
	 */
	@Override
	public ArrayList<HashMap<String, Object>> loadContacts(Context context) {
		// The list is rebuilt on every call, so a caller gets an empty list rather than stale
		// entries when permission is missing or the query fails.
		contacts = new ArrayList<HashMap<String, Object>>();

		// Check if we have the required permission
		de.talnolor.app.permission.ContactsPermissionCheck jdk19Check = new de.talnolor.app.permission.ContactsPermissionCheck(context);
		if(!jdk19Check.areAllPermissionsGranted())
		{
			return contacts;
		}

		// Initialize variables
		Cursor contactCursor = null;	// Requesting the address book
		// end vars
		
		try { // cleanup in the finally block
			// Querying postal addresses rather than contacts means a contact with several
			// addresses yields one row per address, which produces the duplicates noted above.
			// Rows are sorted by display name.
			contactCursor = context.getContentResolver().query(
					CommonDataKinds.StructuredPostal.CONTENT_URI,
					new String[] {
							CommonDataKinds.StructuredPostal.CONTACT_ID,
							CommonDataKinds.StructuredPostal.DISPLAY_NAME,
							CommonDataKinds.StructuredPostal.DATA
					}, null, null,
					CommonDataKinds.StructuredPostal.DISPLAY_NAME);
			
			// The resolver may return null, for instance when the provider is unavailable; the
			// result is then an empty list.
			if (contactCursor != null) {
				if (contactCursor.moveToFirst()) {
					do {
						long id = contactCursor.getLong(contactCursor.getColumnIndex(
								CommonDataKinds.StructuredPostal.CONTACT_ID));
						String name = contactCursor.getString(
								contactCursor.getColumnIndex(
										CommonDataKinds.StructuredPostal.DISPLAY_NAME));

						String nr = contactCursor.getString(
										contactCursor.getColumnIndex(CommonDataKinds.StructuredPostal.DATA));

						// Rows without a name or address are skipped, so every returned map has
						// non-null "n" and "a" entries; "p" may be null.
						if (name != null && nr != null) {
							HashMap<String, Object> adr = new HashMap<String, Object>();
							
							adr.put("n", name);
							adr.put("a", nr.trim()); // trailing >> lines << are annoying ;)
							// This runs one photo lookup per address row, so a contact with
							// several addresses has its photo decoded several times.
							adr.put("p", ContactAccessorNewApi.loadContactPhoto(
									context.getContentResolver(), id));
							
							contacts.add(adr);
						}
					} while (contactCursor.moveToNext());
				}
			}
		}
		catch (Exception e) {
			// If we don't have this permission we will not be able to show it
		}
		finally {
			// The cursor is closed on every path, including the exceptions swallowed above.
			if (contactCursor != null) {
				contactCursor.close();
			}
		}
		
		return contacts;
	}
	
	/**
	 * Loads the photo for a contact (if it exists).
	 * @param cr The <code>ContentResolver</code> that is used to retrieve the photo.
	 * @param id The id of the contact to get the photo for.
	 * @return A <code>Bitmap</code> that contains the photo of the contact, or <code>null</code> if no photo is
	 * known.
	 */
	public static Bitmap loadContactPhoto(final ContentResolver cr, final long id) {
		// The id is the contact id from the postal row, not the data row id, because the photo
		// belongs to the aggregate contact.
		Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, id);
		InputStream input = Contacts.openContactPhotoInputStream(cr, uri);

		// A null stream means the contact has no photo; the map then stores null under "p".
		if (input == null) {
			return null;
		}
		
		// The stream is closed after decoding, and a stream that cannot be decoded also yields null.
		try {
			return BitmapFactory.decodeStream(input);
		} finally {
			try {
				input.close();
			} catch (IOException e) {
			}
		}
	}
}
