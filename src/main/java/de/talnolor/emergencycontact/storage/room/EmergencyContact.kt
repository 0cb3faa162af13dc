package de.talnolor.emergencycontact.storage.room

import android.graphics.drawable.Drawable
import talnolor.StorageDrawable

/**
 * One stored emergency contact (table emergency_contact); the image is kept in the bitmap storage
 * under bitmapStorageId.
 */
class EmergencyContact(
    var name: String,
    var phoneNumber: String,
    var storageDrawable: StorageDrawable
) {
    var uid: Int = 0

    constructor(contact: EmergencyContact) : this(contact.name, contact.phoneNumber, contact.storageDrawable) {
        uid = contact.uid
    }

    val bitmapStorageId: Int
        get() = storageDrawable.id

    /**
     * A new image keeps the storage id of the old one, so an update removes the old bitmap.
     */
    var drawable: Drawable?
        get() = storageDrawable.drawable
        set(value) {
            storageDrawable = StorageDrawable(value, storageDrawable.id)
        }
}
