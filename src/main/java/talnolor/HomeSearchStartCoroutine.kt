/*
 * Starts the controller's search with the query as a String. A null query stays null.
 */
package talnolor

class HomeSearchStartCoroutine(
    private val controller: HomeModuleOneFieldSearchController,
    private val query: CharSequence?
) {
    suspend fun run() {
        val str: String? = query?.toString()
        controller.search(str)
    }
}
