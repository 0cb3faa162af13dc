package talnolor

/**
 * Every invocation is forwarded to the owner's startNavigation.
 */
class MessageRefHandler(owner: ConnectionDetailsScreen)
    : (NavigationManager)->Unit by owner::startNavigation
