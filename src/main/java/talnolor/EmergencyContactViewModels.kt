package talnolor

/**
 * The emergency contact screens name their view models and the editor's resources under these
 * names.
 */
typealias EmergencyContactsViewModel = EmergencyContactViewModel2

typealias EmergencyContactEditViewModel = EmergencyContactViewModel

typealias EmergencyContactWriter = ContactResources
