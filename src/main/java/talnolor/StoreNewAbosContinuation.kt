package talnolor

import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushSyncStore

/** Suspend block that stores the given abos in the push store. */
fun storeNewAbosAction(abos: List<PushAbo>): suspend (PushSyncStore) -> Unit = { store ->
    store.storeAbos(abos)
}
