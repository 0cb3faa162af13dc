/*
 * Carries request parameters through an Android Parcel as one string from toRequestString(0),
 * which the params factory's parser rebuilds on read.
 */
package de.talnolor.utils

import android.os.Parcel
import android.os.Parcelable
import talnolor.TalnolorRequestParams

class RequestParamParcel(val params: TalnolorRequestParams?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null params write a null string, which createFromParcel turns back into null params.
        dest.writeString(params?.toRequestString(0))
    }

    companion object CREATOR : Parcelable.Creator<RequestParamParcel> {
        override fun createFromParcel(parcel: Parcel): RequestParamParcel {
            val rqstr = parcel.readString()
            @Suppress("DEPRECATION")
            return RequestParamParcel(rqstr?.let { TalnolorRequestParams.ParamsFactory.parse(it) })
        }

        override fun newArray(size: Int): Array<RequestParamParcel?> {
            return arrayOfNulls(size)
        }
    }
}
