/*
 * Holds snackbar text with an optional action label and click callback.
 */
package talnolor

data class SnackbarData(val text: String, val actionText: String? =null,val action : () -> Unit)
