package de.rendavia.mticket.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

/**
 * Creator of the library's parcelable models, which travel in a parcel as their JSON.
 */
public final class JsonParcelCreator<T> implements Parcelable.Creator<T> {

    private final Class<T> type;

    public JsonParcelCreator(Class<T> type) {
        this.type = type;
    }

    @Override
    public T createFromParcel(Parcel source) {
        return GsonProvider.getGson().fromJson(source.readString(), type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(type, size);
    }
}
