/*
 * Abstract showcase form for a signet header. It declares editable properties on FormInputBase:
 * text, strings, enums, booleans and a choice of example group lists. It renders ShowHeader from
 * their values by invoking each property inside the returned content lambda. Subclasses supply
 * only the alarm state, as a composable.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import de.talnolor.android.nxtcomponents.R

abstract class SignetProperty(propertyName: String) : FormInputBase() {
    /**
     * Label text built from propertyName; for "Header" it reads "Property: Header".
     */
    override val label = "Property: $propertyName"

    private val title = textProperty("title", true)
    private val subTitle = stringProperty("subTitle")
    /**
     * The enum properties start at their given defaults, VehicleState.DEFAULT here and
     * CheckedState.DEFAULT for messageIconVariant.
     */
    private val variant = enumProperty("variant", VehicleState.DEFAULT)
    private val hasIcon = booleanProperty("hasIcon")
    private val description = stringProperty("description")
    private val hasMessageIcon = booleanProperty("hasMessageIcon")
    private val messageIconVariant = enumProperty("messageIconVariant", CheckedState.DEFAULT)
    private val isSingleGroup = booleanProperty("isSingleGroup")
    /**
     * There are three named options. The first is an empty list. The second is a single-signet set
     * in which every group has a groupId and only ICE and IC have names. The third is a
     * multiple-signet set in which only the first entry keeps a groupId, every entry has a name
     * and all but the first list lineNames. Both example sets use the same six icons and tints in
     * the same order.
     */
    private val signetConfigs = choiceProperty(
        "signetConfigs", listOf(
            Pair("emptyList", emptyList<ConnectionGroupDefaults>()),
            Pair(
                "SignetSingle Examples", listOf(
                    ConnectionGroupDefaults(
                        iconResId = R.drawable.nxt_prod_ice,
                        groupId = "ICE",
                        name = "ICE",
                        iconTint = Color(0xFFE63556)
                    ),
                    ConnectionGroupDefaults(
                        iconResId = R.drawable.nxt_prod_ic,
                        groupId = "IC",
                        name = "IC",
                        iconTint = Color(0xFFE63556)
                    ),
                    ConnectionGroupDefaults(
                        iconResId = R.drawable.nxt_prod_reg,
                        groupId = "reg",
                        iconTint = Color(0xFF64B652)
                    ),
                    ConnectionGroupDefaults(
                        iconResId = R.drawable.nxt_prod_comm,
                        groupId = "comm",
                        iconTint = Color(0xFF1C8305)
                    ),
                    ConnectionGroupDefaults(
                        iconResId = R.drawable.nxt_prod_bus,
                        groupId = "bus",
                        iconTint = Color(0xFFA848C2)
                    ),
                    ConnectionGroupDefaults(
                        iconResId = R.drawable.nxt_prod_tram,
                        groupId = "tram",
                        iconTint = Color(0xFFF19A30)
                    ),
                )
            ),
            Pair(
                "SignetMultiple Examples", listOf(
                    ConnectionGroupDefaults(
                        iconResId = R.drawable.nxt_prod_ice,
                        groupId = "ICE",
                        name = "ICE",
                        iconTint = Color(0xFFE63556)
                    ),
                    ConnectionGroupDefaults(
                        iconResId = R.drawable.nxt_prod_ic,
                        groupId = null,
                        name = "IC",
                        lineNames = listOf("EC", "NJ"),
                        iconTint = Color(0xFFE63556)
                    ),
                    ConnectionGroupDefaults(
                        iconResId = R.drawable.nxt_prod_reg,
                        groupId = null,
                        name = "Regional",
                        lineNames = listOf("RE", "RB"),
                        iconTint = Color(0xFF64B652)
                    ),
                    ConnectionGroupDefaults(
                        iconResId = R.drawable.nxt_prod_comm,
                        groupId = null,
                        name = "S-Bahn",
                        lineNames = listOf("1", "2", "3", "4", "5", "6", "7", "8", "21", "51"),
                        iconTint = Color(0xFF1C8305)
                    ),
                    ConnectionGroupDefaults(
                        iconResId = R.drawable.nxt_prod_bus,
                        groupId = null,
                        name = "Bus",
                        lineNames = listOf("121", "128", "134", "170", "300", "500", "700", "900", "E10"),
                        iconTint = Color(0xFFA848C2)
                    ),
                    ConnectionGroupDefaults(
                        iconResId = R.drawable.nxt_prod_tram,
                        groupId = null,
                        name = "Stadtbahn",
                        lineNames = listOf("1", "2", "3", "7", "8", "9", "10", "12", "13", "17"),
                        iconTint = Color(0xFFF19A30)
                    ),
                )
            ),
        )
    )

    /**
     * Called inside content() during composition, so implementations may read composition locals
     * or remembered state.
     */
    @Composable
    abstract fun alarmState(): AlarmState

    /**
     * The optional icon and message icon become painters only when hasIcon and hasMessageIcon are
     * on, and are null otherwise. The drawables are fixed as the bus and alarm icons whatever
     * configs are chosen. remember(context) keeps one ContentHandler per context across
     * recompositions.
     */
    override fun content(): @Composable () -> Unit = {
        val context = LocalContext.current

        ShowHeader(
            variant = variant(),
            icon = if (hasIcon()) rememberResourcePainter(R.drawable.nxt_prod_bus) else null,
            contentDescription = "Icon Content Description",
            title = title(),
            subTitle = subTitle(),
            description = description(),
            messageIcon = if (hasMessageIcon()) rememberResourcePainter(R.drawable.nxt_alarm) else null,
            messageIconVariant = messageIconVariant(),
            alarmState = alarmState(),
            isSingleGroup = isSingleGroup(),
            signetConfigs = signetConfigs(),
            handler = remember(context) { ContentHandler(context) },
        )
    }
}
