package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R

/**
 * The My train screen while no journey is taken as my train (the MyTrain action shows it when
 * JourneyHolder holds none): a text that says how to take one.
 */
class EmptyScreen : TalnolorFragment() {

    init {
        setTitle(R.string.haf_nav_title_mytrain)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.haf_screen_mytrain_empty, container, false)
}
