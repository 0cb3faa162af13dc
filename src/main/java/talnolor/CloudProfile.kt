package talnolor

/**
 * The cloud profile of the signed-in user (or the trial profile).
 */
class CloudProfile
