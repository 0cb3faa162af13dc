package talnolor

/** How the app authenticates at the HCI server: its access id (HCI_AUTH_AID). */
class AuthConfig(val aid: String?)
