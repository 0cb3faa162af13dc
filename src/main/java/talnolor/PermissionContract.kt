package talnolor

/**
 * The permission request contract ([PermissionRequestContract]: the permissions asked for, each
 * one's answer) under the name the screens register it by.
 */
class PermissionContract : PermissionRequestContract()
