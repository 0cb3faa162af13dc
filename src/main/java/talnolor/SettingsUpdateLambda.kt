/*
 * Returns a copy of the state with null as its first copy argument.
 */
package talnolor

internal class SettingsUpdateLambda : Function1<SettingsUiState, SettingsUiState> {

    override fun invoke(p1: SettingsUiState): SettingsUiState {
        return p1.copy(null)
    }
}
