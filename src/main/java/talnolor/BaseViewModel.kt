package talnolor

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the app's view models, which hold the application.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application)
