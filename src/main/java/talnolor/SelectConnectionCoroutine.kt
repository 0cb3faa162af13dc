/*
 * Hands the chosen connection to the view model's repository selection.
 */
package talnolor

suspend fun selectConnection(viewModel: ConnectionViewModel, connection: Connection) {
    viewModel.repository.select(connection)
}
