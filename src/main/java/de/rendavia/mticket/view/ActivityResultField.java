package de.rendavia.mticket.view;

import android.content.Intent;

/**
 * A field that takes its value from another activity (a photo, a contact).
 */
public interface ActivityResultField {

    int getRequestCode();

    void onActivityResult(int resultCode, Intent data);
}
