/*
 * Turns the first result of a service response into a TripSearchResult2. The result is wrapped in
 * one of three adapters by its concrete type. Search-on-trip results without sections then get a
 * flat ranking under a single group. Every other result has its connections, scores and messages
 * collected per group from its sections through the builder. In both paths connections are created
 * by index from the adapter and are keyed by each connection's key.
 */
package talnolor

class ParseResultSuspendLambda(private val source: ServiceResponse) {
    operator fun invoke(): TripSearchResult2 {
        // Only the first result is used, and an empty list leaves lf null and so s null.
        val lf = source.results.firstOrNull()
        val s = when (val pLf = lf?.result) {
            is TripSearchResult -> ConnectionDetailsAdapter2(pLf)
            is SearchOnTripResult -> SearchOnTripAdapter(pLf)
            is PartialSearchResult -> PartialSearchAdapter(pLf)
            else -> null
        }

        LocationMapper.checkResponse(s)
        // Narrows s to non-null for the rest of the method, and throws NullPointerException if it
        // is still null here.
        s!!

        // The flat path is taken only for a search-on-trip result that has no sections, and every
        // other case goes to the grouped path.
        return if (lf?.result is SearchOnTripResult && s.getSections() == null) {
            val connections = s.getConnectionIndices().indices.map { i ->
                ConnectionFactory.createConnectionAt(s, i)
            }
            val messages = MessageMapper.toMessages(s.getTechMessages(), s.getGlobalMessages())
            val timestamp = Timestamp2Mapper.toTimestamp(s)
            val calculationTime = s.getCalculationTime()
            val scrollContext = s.getScrollContext()
            val initialSortType = ConnectionSortType.TIME_DEPARTURE
            val connectionsByKey = connections.associateBy { it.getKey() }
            // Each of the four sort types gets a score per connection key, all stored under the
            // single group key "_", and a connection whose cid is "MASTERCON-0" always scores 0.
            val sortScores = listOf(
                ConnectionSortType.TIME_DEPARTURE,
                ConnectionSortType.TIME_ARRIVAL,
                ConnectionSortType.DURATION,
                ConnectionSortType.COMFORT
            ).associateWith { sortType ->
                connections.associate { connection ->
                    connection.getKey() to if (connection.cid == "MASTERCON-0") {
                        0L
                    } else {
                        // The primary key is picked by the enum's ordinal: 0 and 1 use sortTime
                        // without and with the flag, 3 uses sortValue (0 if null), 5 uses rank,
                        // and any other ordinal gives 0. For primary 2 and time 1000 the score is
                        // -((2 shl 32) + 1000) = -8589935592, so the negation makes larger values
                        // come out smaller.
                        val primary = when (sortType.ordinal) {
                            0 -> TripSearchResult2.sortTime(connection, false)
                            1 -> TripSearchResult2.sortTime(connection, true)
                            3 -> connection.sortValue ?: 0
                            5 -> connection.rank
                            else -> 0
                        }
                        // Primary value in the high 32 bits, time as tie breaker in the low bits
                        -((primary.toLong() shl 32) +
                            TripSearchResult2.sortTime(connection, sortType != ConnectionSortType.TIME_DEPARTURE))
                    }
                }
            }
            TripSearchResult2(
                connectionsByKey,
                mapOf("_" to sortScores),
                mapOf("_" to initialSortType),
                emptyMap(),
                messages,
                timestamp,
                calculationTime,
                scrollContext,
                false
            )
        } else {
            TripSearchResult2.Builder().run {
                timestamp = Timestamp2Mapper.toTimestamp(s)
                val connections = s.getConnectionIndices().indices.map { i ->
                    ConnectionFactory.createConnectionAt(
                        s,
                        i
                    )
                }
                // Top-level groups are followed by their direct subgroups, so each subgroup also
                // gets its own entries by its own id; deeper subgroups are not included.
                val groups: List<GroupConfig>? = s.getSections()?.groups?.let { groups ->
                    groups + groups.flatMap { it.subGroups }
                }

                groups?.forEach { g ->
                    val gId = g.groupId
                    val scoringType = HciUtils.mapScoringType(g.sortType)
                    groupSortTypes[gId] = scoringType
                    g.sortings.forEach { r ->
                        val routeScoringType = HciUtils.mapScoringType(r.sortType)
                        r.scoreEntries.forEach { l ->
                            l.connectionIndices.forEach { index ->
                                val connection = HciUtils.safeGet(connections, index.toInt()) ?: return@forEach
                                // A connection listed in several entries or groups is stored once
                                // by key, and for the same group and scoring type a later score
                                // overwrites an earlier one.
                                connectionsById[connection.getKey()] = connection
                                sortScores.getOrPut(gId) { mutableMapOf() }
                                    .getOrPut(routeScoringType) { mutableMapOf() }[connection.getKey()] = l.score
                            }
                        }
                    }
                    // A group's messages combine its own messages with those of its direct
                    // subgroups, together with the global messages.
                    groupMessages[gId] = MessageMapper.toMessages(
                        g.messages + g.subGroups.flatMap { it.messages },
                        s.getGlobalMessages()
                    )
                }

                messages = MessageMapper.toMessages(s.getTechMessages(), s.getGlobalMessages())
                scrollContext = s.getScrollContext()
                calculationTime = s.getCalculationTime()
                // Notices are built from the global messages, and the list is empty when there are
                // none.
                notices = s.getGlobalMessages()?.let { NoticeMapper.toNoticeList(it) } ?: emptyList()
                TripSearchResult2(
                    connectionsById,
                    sortScores,
                    groupSortTypes,
                    groupMessages,
                    messages,
                    timestamp,
                    calculationTime,
                    scrollContext,
                    false,
                    notices
                )
            }
        }
    }
}
