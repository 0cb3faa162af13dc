package de.rendavia.mticket.model.error;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

/**
 * The dialog the backend asks the app to show with an error: its title and text.
 */
public class ErrorDialog implements Parcelable {

    private String title;
    private String message;

    public static final Creator<ErrorDialog> CREATOR = new JsonParcelCreator<>(ErrorDialog.class);

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
