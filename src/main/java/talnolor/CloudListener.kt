/*
 * Callback told of a cloud profile change; the profile may be null.
 */
package talnolor

interface CloudListener {
    fun onProfileChanged(profile: CloudProfile?)
}
