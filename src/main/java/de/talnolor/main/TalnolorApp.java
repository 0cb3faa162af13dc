/*
 * When this activity is resumed, an intent aimed at this same activity class is taken in place
 * instead of starting a new instance. Every other intent goes to the normal startActivity.
 */
package de.talnolor.main;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import talnolor.NavigationHostActivity;

public class TalnolorApp extends NavigationHostActivity {

    @Override
    public final void startActivity(Intent intent, @Nullable Bundle options) {
        if (intent != null && this.resumed) {
            ComponentName componentName = intent.getComponent();
            if (componentName != null && getClass().getName().equals(componentName.getClassName())) {
                this.intentHandled = false;
                setIntent(intent);
                // Before initialization the intent is only stored, with intentHandled reset to
                // false.
                if (this.initialized.get()) {
                    handleIntent();
                }
                return;
            }
        }
        super.startActivity(intent, options);
    }
}
