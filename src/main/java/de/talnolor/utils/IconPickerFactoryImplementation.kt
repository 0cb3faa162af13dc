/*
 * Holds the navigation, lifecycle owner and request key that stay the same for a screen, and
 * combines them with the per-call context and result hosts into a new IconPickerImplementation
 * each time create is called.
 */
package de.talnolor.utils

import android.content.Context

import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.FragmentResultOwner
import androidx.lifecycle.LifecycleOwner

import talnolor.TalnolorViewNavigation
import talnolor.IconSelector

class IconPickerFactoryImplementation (
    private val viewNavigation: TalnolorViewNavigation,
    private val lifecycleOwner: LifecycleOwner,
    private val requestKey: String
) {

    /**
     * Each call builds an ImageCropper that registers activity result launchers, so call this
     * while the caller can still register them, before it is started.
     */
    fun create(
        context: Context,
        activityResultCaller: ActivityResultCaller,
        fragmentResultOwner: FragmentResultOwner)
            : IconSelector {

        return IconPickerImplementation(
            context,
            viewNavigation,
            lifecycleOwner,
            requestKey,
            activityResultCaller,
            fragmentResultOwner
        )
    }

}
