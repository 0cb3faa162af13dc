package talnolor

import de.talnolor.data.push.AboRepository

/** Deletes every locally stored abo whose id is not contained in [validAboIds]. */
fun removeInvalidAbos(validAboIds: List<String>): suspend (AboRepository) -> Unit = { repository ->
    for (aboId in repository.storage.ids()) {
        if (!validAboIds.contains(aboId)) {
            repository.storage.remove(aboId)
        }
    }
}
