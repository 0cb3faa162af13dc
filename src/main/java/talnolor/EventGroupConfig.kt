package talnolor

import androidx.lifecycle.MutableLiveData
import kotlinx.serialization.Serializable

/** The event groups (categories) the app keeps in event_groups.json. */
@Serializable
class EventGroupConfig(val groups: List<EventGroup2> = emptyList())

/** The event group configuration once read, shared by every EventResourceProvider. */
object EventGroupsHolder {
    val configs: MutableLiveData<EventGroupConfig> = MutableLiveData()
}

/** The groups of an event group configuration. */
class EventGroupsMapper : (EventGroupConfig) -> Collection<EventGroup2> {
    override fun invoke(config: EventGroupConfig): Collection<EventGroup2> = config.groups
}
