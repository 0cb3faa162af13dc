/*
 * Turns a JSON config string into NetworkMapLoader.MapsAndGroups. Each "plans" entry becomes a
 * MapPlan stored under the external "tiles" directory, with HD tiles chosen from screen density
 * and which archive keys are present. Each "groups" entry becomes a MapGroup keyed by name.
 * Localized text for both comes from the context.
 */
package talnolor

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedList

class NetworkMapConfigLambda(
  private val configJson: String,
  private val context: Context,
) : suspend (CoroutineScope) -> NetworkMapLoader.MapsAndGroups {
  override suspend fun invoke(scope: CoroutineScope): NetworkMapLoader.MapsAndGroups {
    // Malformed configJson makes this constructor throw JSONException out of invoke; absent
    // "plans" or "groups" arrays just leave the results empty.
    val json = JSONObject(configJson)
    val plans = LinkedList<MapPlan>()
    val groups = LinkedHashMap<String, MapGroup>()

    json.optJSONArray("plans")?.let { plansArray ->
      for (i in 0 until plansArray.length()) {
        val plan = plansArray.getJSONObject(i)
        // Fields are read from a reparsed copy of the entry; if reparsing fails, the plan is read
        // from an empty object, so every field takes its default.
        val mapPlan = try {
          JSONObject(plan.toString())
        } catch (e: JSONException) {
          JSONObject()
        }

        // HD tiles on dense screens with an HD archive, or when no plain archive is given
        val hasZipHd = context.resources.displayMetrics.density >= 2 &&
          mapPlan.has("zipHdUri") && mapPlan.has("zipHdSize")
        val hasNoZip = !mapPlan.has("zipUri") && !mapPlan.has("zipSize")

        // For example, hash "abc" becomes "abc_x2" when HD tiles are used; a missing hash gives ""
        // or "_x2".
        val hash = mapPlan.optString("hash") + if (hasZipHd || hasNoZip) "_x2" else ""

        val path = context.getExternalFilesDir("tiles")
        val thumbnailUrl = mapPlan.optString("thumbnailUrl").takeIf { mapPlan.has("thumbnailUrl") }
        // Without an "id" key, the id falls back to the suffixed hash.
        val id = mapPlan.optString("id", hash)
        val mapPlanTags = mapPlan.optJSONArray("tags")?.let { array ->
          (0 until array.length()).map { array.optString(it) }
        } ?: ArrayList<String>()
        val name = mapPlan.optJSONObject("name")?.let { context.getLocaleStrOfJsonObject(it) }
        val group = mapPlan.optString("group")
        val creator = mapPlan.optString("creator")
        // The HD archive URI is used whenever the plan uses HD tiles and it is non-empty.
        val zipUri = mapPlan.optString("zipHdUri").takeIf { it.isNotEmpty() && (hasZipHd || hasNoZip) } ?: mapPlan.optString("zipUri")
        val uri = mapPlan.optString("uri")
        val validFrom = mapPlan.optString("validFrom")
        // optInt gives 0 for missing or non-numeric sizes.
        val zipSize = mapPlan.optInt("zipSize")
        val zipHdSize = mapPlan.optInt("zipHdSize")

        val mapPlan2 = MapPlan(
          hash = hash,
          id = id,
          externalDirPath = path,
          useRetina = hasZipHd || hasNoZip,
          thumbnailUrl = thumbnailUrl,
          tags = mapPlanTags,
          description = name,
          group = group,
          creator = creator,
          zipSize = zipSize,
          zipHdSize = zipHdSize,
          zipUri = zipUri,
          uri = uri,
          validFrom = validFrom
        )

        // copy "hash" of the source plan to "currenthash"
        if (plan.has("hash"))
          plan.put("currenthash", plan.optString("hash"))

        plans.add(mapPlan2)
      }
    }

    json.optJSONArray("groups")?.let { groupsArray ->
      for (i in 0 until groupsArray.length()) {
        // groups may be given as objects or as plain strings
        val anyGroup: Any = groupsArray.optJSONObject(i) ?: groupsArray.optString(i)
        // A string entry such as "parks" is not JSON and becomes {"name":"parks"}; object entries
        // are reparsed from their own text.
        val group = try {
          JSONObject(anyGroup.toString())
        } catch (e: Exception) {
          JSONObject().put("name", anyGroup.toString())
        }

        val name = group.optString("name")
        val description = group.optJSONObject("description")?.let { context.getLocaleStrOfJsonObject(it) }

        // A repeated name replaces the earlier group but keeps that group's original position in
        // the map.
        groups.put(name, MapGroup(name, description))
      }
    }

    return NetworkMapLoader.MapsAndGroups(plans, groups)
  }
}
