package talnolor

/** The connections of a group and its subgroups, and whether their searches are complete. */
data class GroupMetrics(val connections: List<Connection>, val status: LoadResult.Status)
