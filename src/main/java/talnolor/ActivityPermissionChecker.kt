package talnolor

/** The permissions checked at the app's start, under the name the permission check task gives them. */
typealias ActivityPermissionChecker = ManagedPermissions
