/*
 * Carries an intent sender, an optional intent, a request code and flags through a Parcel;
 * writeToParcel and CREATOR must write and read the fields in the same order.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
class PendingIntentParcel(val intentSender: IntentSender,
                          val intent: Intent?,
                          val requestCode: Int,
                          val flags: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags parameter only steers how nested parcelables are written; the stored flags field
     * is written last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(requestCode)
        dest.writeInt(this.flags)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PendingIntentParcel?> =
            object : Parcelable.Creator<PendingIntentParcel?> {
                override fun createFromParcel(inParcel: Parcel): PendingIntentParcel {
                    // The sender is required, so a missing one makes this throw.
                    val sender = inParcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                    return PendingIntentParcel(sender,
                        inParcel.readParcelable(Intent::class.java.classLoader),
                        inParcel.readInt(),
                        inParcel.readInt())
                }

                override fun newArray(size: Int): Array<PendingIntentParcel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
