package talnolor

import android.content.Context

/**
 * The context from which the contact editor loads its resources.
 */
class ContactResources(@JvmField val context: Context)
