/*
 * Binds each HCI model enum to a serializer object and to a typealias that carries it, so a
 * request or result property typed with the alias is written and read by wire name. Each object
 * only fixes the Class handed to HciEnumSerializer and keeps no other state. Some aliases point at
 * one annotated type, either by repeating the annotation with the same object or by aliasing
 * another alias, and those aliases encode identically. The annotation sits on the type use, so a
 * property declared with the bare HCI enum type does not pick up these serializers.
 */
package talnolor

import de.talnolor.hci.model.HCIAffJnyMode
import de.talnolor.hci.model.HCIAntiViaStatus
import de.talnolor.hci.model.HCIViaStatus
import de.talnolor.hci.model.HCIAffJnyStopMode
import de.talnolor.hci.model.HCIChangeTimeProfile
import de.talnolor.hci.model.HCIClientFilterGuiState
import de.talnolor.hci.model.HCIClientFilterGuiType
import de.talnolor.hci.model.HCIContentType
import de.talnolor.hci.model.HCIConnectionScoreGroupSelectionVariant
import de.talnolor.hci.model.HCIGetOperatorInfo
import de.talnolor.hci.model.HCIHimMessageResultElementSelector
import de.talnolor.hci.model.HCIHimMessageSortType
import de.talnolor.hci.model.HCIHimSearchMode
import de.talnolor.hci.model.HCIInOutMode
import de.talnolor.hci.model.HCIJourneyFilterType
import de.talnolor.hci.model.HCIJourneyStatus
import de.talnolor.hci.model.HCIJourneySubscriptionState
import de.talnolor.hci.model.HCISubGroupSelectionMode
import de.talnolor.hci.model.HCIJourneyTrainPosMode
import de.talnolor.hci.model.HCILineJourneyMode
import de.talnolor.hci.model.HCIJourneyMatchCombineMode
import de.talnolor.hci.model.HCIJourneyMatchResultStatus
import de.talnolor.hci.model.HCILocationState
import de.talnolor.hci.model.HCILocationType
import de.talnolor.hci.model.HCILocationViewMode
import de.talnolor.hci.model.HCIMessageDisplayType
import de.talnolor.hci.model.HCIMessageStyleType
import de.talnolor.hci.model.HCIMessageType
import de.talnolor.hci.model.HCIPTSearchMode
import de.talnolor.hci.model.HCIReconstructionBehaviour
import de.talnolor.hci.model.HCISOTRequestMode
import de.talnolor.hci.model.HCISearchOnTripMode
import de.talnolor.hci.model.HCIStationBoardType
import de.talnolor.hci.model.HCIStyleType
import de.talnolor.hci.model.HCITrainCompositionDirection
import de.talnolor.hci.model.HCIUserRole
import kotlinx.serialization.Serializable

// Enums of the HCI model (de.talnolor.hci.model) under the names the Kotlin request and result
// classes give them, written under their wire names (HciEnumSerializer).

object HciAffJnyModeSerializer : HciEnumSerializer<HCIAffJnyMode>(HCIAffJnyMode::class.java)
/**
 * AffJnyMode and AffJnyStopMode, below, are separate enums with separate serializers, so a string
 * is looked up only among the constants of the property's own enum.
 */
typealias AffJnyMode = @Serializable(with = HciAffJnyModeSerializer::class) HCIAffJnyMode

object HciAffJnyStopModeSerializer : HciEnumSerializer<HCIAffJnyStopMode>(HCIAffJnyStopMode::class.java)
typealias AffJnyStopMode = @Serializable(with = HciAffJnyStopModeSerializer::class) HCIAffJnyStopMode

object HciLineJourneyModeSerializer : HciEnumSerializer<HCILineJourneyMode>(HCILineJourneyMode::class.java)
/**
 * The alias name differs from the enum it stands for: JourneyMode values are HCILineJourneyMode
 * constants and decode only from that enum's wire names.
 */
typealias JourneyMode = @Serializable(with = HciLineJourneyModeSerializer::class) HCILineJourneyMode

object HciLocationTypeSerializer : HciEnumSerializer<HCILocationType>(HCILocationType::class.java)
/**
 * A type string that HCILocationType lacks throws SerializationException even though HciJson
 * ignores unknown keys, because that setting covers keys, not values.
 */
typealias LocationKind = @Serializable(with = HciLocationTypeSerializer::class) HCILocationType

object HciHimSearchModeSerializer : HciEnumSerializer<HCIHimSearchMode>(HCIHimSearchMode::class.java)
/**
 * MatchMode is HCIHimSearchMode under another name, and code using it gets exactly that enum's
 * constants and wire names.
 */
typealias MatchMode = @Serializable(with = HciHimSearchModeSerializer::class) HCIHimSearchMode

object HciUserRoleSerializer : HciEnumSerializer<HCIUserRole>(HCIUserRole::class.java)
/**
 * RcvRole, ResElemSelect and SortItem each wrap a distinct enum; their serializers share only the
 * reflection logic of HciEnumSerializer.
 */
typealias RcvRole = @Serializable(with = HciUserRoleSerializer::class) HCIUserRole

object HciHimMessageResultElementSelectorSerializer : HciEnumSerializer<HCIHimMessageResultElementSelector>(HCIHimMessageResultElementSelector::class.java)
typealias ResElemSelect = @Serializable(with = HciHimMessageResultElementSelectorSerializer::class) HCIHimMessageResultElementSelector

object HciHimMessageSortTypeSerializer : HciEnumSerializer<HCIHimMessageSortType>(HCIHimMessageSortType::class.java)
typealias SortItem = @Serializable(with = HciHimMessageSortTypeSerializer::class) HCIHimMessageSortType

object HciStyleTypeSerializer : HciEnumSerializer<HCIStyleType>(HCIStyleType::class.java)
typealias StyleType = @Serializable(with = HciStyleTypeSerializer::class) HCIStyleType

object HciJourneyTrainPosModeSerializer : HciEnumSerializer<HCIJourneyTrainPosMode>(HCIJourneyTrainPosMode::class.java)
typealias TrainPosMode = @Serializable(with = HciJourneyTrainPosModeSerializer::class) HCIJourneyTrainPosMode

object HciLocationViewModeSerializer : HciEnumSerializer<HCILocationViewMode>(HCILocationViewMode::class.java)
typealias VmInfo = @Serializable(with = HciLocationViewModeSerializer::class) HCILocationViewMode
/**
 * These two aliases point at TrainPosMode rather than at the enum, so they inherit its annotation
 * and encode with HciJourneyTrainPosModeSerializer without declaring it again.
 */
typealias JourneyTrainPosMode = TrainPosMode
typealias ZugPosMode = TrainPosMode

/**
 * HCIPlatformType, HCIDrawableLineStyleType and HCIDirectionType are not in the imports, so these
 * three pairs name them by full package path; they behave like the imported enums.
 */
object HciPlatformTypeSerializer : HciEnumSerializer<de.talnolor.hci.model.HCIPlatformType>(de.talnolor.hci.model.HCIPlatformType::class.java)
typealias HciPlatformType = @Serializable(with = HciPlatformTypeSerializer::class) de.talnolor.hci.model.HCIPlatformType

object HciDrawableLineStyleTypeSerializer : HciEnumSerializer<de.talnolor.hci.model.HCIDrawableLineStyleType>(de.talnolor.hci.model.HCIDrawableLineStyleType::class.java)
/**
 * LineDashType carries drawable line style constants, and any of them without the annotation is
 * written under its Java constant name.
 */
typealias LineDashType = @Serializable(with = HciDrawableLineStyleTypeSerializer::class) de.talnolor.hci.model.HCIDrawableLineStyleType

object HciDirectionTypeSerializer : HciEnumSerializer<de.talnolor.hci.model.HCIDirectionType>(de.talnolor.hci.model.HCIDirectionType::class.java)
typealias LineDirection = @Serializable(with = HciDirectionTypeSerializer::class) de.talnolor.hci.model.HCIDirectionType

object HciLocationStateSerializer : HciEnumSerializer<HCILocationState>(HCILocationState::class.java)
typealias LocationState = @Serializable(with = HciLocationStateSerializer::class) HCILocationState

object HciJourneyMatchCombineModeSerializer : HciEnumSerializer<HCIJourneyMatchCombineMode>(HCIJourneyMatchCombineMode::class.java)
typealias CombineMode = @Serializable(with = HciJourneyMatchCombineModeSerializer::class) HCIJourneyMatchCombineMode

object HciJourneyMatchResultStatusSerializer : HciEnumSerializer<HCIJourneyMatchResultStatus>(HCIJourneyMatchResultStatus::class.java)
/**
 * ServiceResultStatus decodes only against the constants of HCIJourneyMatchResultStatus.
 */
typealias ServiceResultStatus = @Serializable(with = HciJourneyMatchResultStatusSerializer::class) HCIJourneyMatchResultStatus

object HciMessageDisplayTypeSerializer : HciEnumSerializer<HCIMessageDisplayType>(HCIMessageDisplayType::class.java)
typealias DisplayStyle = @Serializable(with = HciMessageDisplayTypeSerializer::class) HCIMessageDisplayType

object HciMessageStyleTypeSerializer : HciEnumSerializer<HCIMessageStyleType>(HCIMessageStyleType::class.java)
/**
 * SortStyle stands for HCIMessageStyleType, not for HCIHimMessageSortType, which SortItem wraps
 * above.
 */
typealias SortStyle = @Serializable(with = HciMessageStyleTypeSerializer::class) HCIMessageStyleType

/** The kind of an HCI message (remark, HIM, traffic, icon or external content). */
object HciMessageTypeSerializer : HciEnumSerializer<HCIMessageType>(HCIMessageType::class.java)
/**
 * Despite its name, ProductKind is typed as HCIMessageType and decodes message kinds.
 */
typealias ProductKind = @Serializable(with = HciMessageTypeSerializer::class) HCIMessageType

/** The kind of an external content's link or data. */
object HciContentTypeSerializer : HciEnumSerializer<HCIContentType>(HCIContentType::class.java)
typealias BoType = @Serializable(with = HciContentTypeSerializer::class) HCIContentType

object HciReconstructionBehaviourSerializer : HciEnumSerializer<HCIReconstructionBehaviour>(HCIReconstructionBehaviour::class.java)
/**
 * The alias spelling differs from the enum's spelling, but both names refer to the same annotated
 * type.
 */
typealias ReconstructionBehavior = @Serializable(with = HciReconstructionBehaviourSerializer::class) HCIReconstructionBehaviour

object HciChangeTimeProfileSerializer : HciEnumSerializer<HCIChangeTimeProfile>(HCIChangeTimeProfile::class.java)
typealias TransferPreference = @Serializable(with = HciChangeTimeProfileSerializer::class) HCIChangeTimeProfile

object HciPTSearchModeSerializer : HciEnumSerializer<HCIPTSearchMode>(HCIPTSearchMode::class.java)
/**
 * One serializer object serves two aliases of HCIPTSearchMode: PtType here and PtMode further
 * down.
 */
typealias PtType = @Serializable(with = HciPTSearchModeSerializer::class) HCIPTSearchMode

object HciStationBoardTypeSerializer : HciEnumSerializer<HCIStationBoardType>(HCIStationBoardType::class.java)
typealias StationBoardType = @Serializable(with = HciStationBoardTypeSerializer::class) HCIStationBoardType

object HciInOutModeSerializer : HciEnumSerializer<HCIInOutMode>(HCIInOutMode::class.java)
typealias InOutMode = @Serializable(with = HciInOutModeSerializer::class) HCIInOutMode

object HciSOTRequestModeSerializer : HciEnumSerializer<HCISOTRequestMode>(HCISOTRequestMode::class.java)
/**
 * HciSotRequestMode and ServiceMode, below, wrap the distinct enums HCISOTRequestMode and
 * HCISearchOnTripMode, each with its own constant list.
 */
typealias HciSotRequestMode = @Serializable(with = HciSOTRequestModeSerializer::class) HCISOTRequestMode

object HciSearchOnTripModeSerializer : HciEnumSerializer<HCISearchOnTripMode>(HCISearchOnTripMode::class.java)
typealias ServiceMode = @Serializable(with = HciSearchOnTripModeSerializer::class) HCISearchOnTripMode

object HciJourneyFilterTypeSerializer : HciEnumSerializer<HCIJourneyFilterType>(HCIJourneyFilterType::class.java)
typealias JourneyFilterType = @Serializable(with = HciJourneyFilterTypeSerializer::class) HCIJourneyFilterType
/**
 * FilterCategory aliases JourneyFilterType, so it shares that alias's annotation and
 * HciJourneyFilterTypeSerializer.
 */
typealias FilterCategory = JourneyFilterType

object HciConnectionScoreGroupSelectionVariantSerializer : HciEnumSerializer<HCIConnectionScoreGroupSelectionVariant>(HCIConnectionScoreGroupSelectionVariant::class.java)
typealias ScoreGroupVariant = @Serializable(with = HciConnectionScoreGroupSelectionVariantSerializer::class) HCIConnectionScoreGroupSelectionVariant

object HciGetOperatorInfoSerializer : HciEnumSerializer<HCIGetOperatorInfo>(HCIGetOperatorInfo::class.java)
typealias OperatorInfo = @Serializable(with = HciGetOperatorInfoSerializer::class) HCIGetOperatorInfo
/**
 * This repeats PtType's annotation with the same HciPTSearchModeSerializer instead of declaring a
 * new object, so PtMode and PtType expand to one type and encode identically.
 */
typealias PtMode = @Serializable(with = HciPTSearchModeSerializer::class) HCIPTSearchMode

object HciClientFilterGuiStateSerializer : HciEnumSerializer<HCIClientFilterGuiState>(HCIClientFilterGuiState::class.java)
/**
 * A client filter's GUI state and GUI type are separate enums with separate serializer objects, so
 * a string valid for one is looked up only among the constants of the alias used.
 */
typealias HciFilterGuiState = @Serializable(with = HciClientFilterGuiStateSerializer::class) HCIClientFilterGuiState

object HciClientFilterGuiTypeSerializer : HciEnumSerializer<HCIClientFilterGuiType>(HCIClientFilterGuiType::class.java)
typealias HciFilterGuiType = @Serializable(with = HciClientFilterGuiTypeSerializer::class) HCIClientFilterGuiType

object HciJourneySubscriptionStateSerializer : HciEnumSerializer<HCIJourneySubscriptionState>(HCIJourneySubscriptionState::class.java)
typealias JourneySubscription = @Serializable(with = HciJourneySubscriptionStateSerializer::class) HCIJourneySubscriptionState

object HciJourneyStatusSerializer : HciEnumSerializer<HCIJourneyStatus>(HCIJourneyStatus::class.java)
typealias JourneyStatus = @Serializable(with = HciJourneyStatusSerializer::class) HCIJourneyStatus

object HciTrainCompositionDirectionSerializer : HciEnumSerializer<HCITrainCompositionDirection>(HCITrainCompositionDirection::class.java)
typealias CompositionDirection = @Serializable(with = HciTrainCompositionDirectionSerializer::class) HCITrainCompositionDirection

object HciAntiViaStatusSerializer : HciEnumSerializer<HCIAntiViaStatus>(HCIAntiViaStatus::class.java)
/**
 * AntiViaStatus and ViaStatus wrap different enums, so the two statuses are decoded against
 * different constant lists even where their wire names coincide.
 */
typealias AntiViaStatus = @Serializable(with = HciAntiViaStatusSerializer::class) HCIAntiViaStatus

object HciViaStatusSerializer : HciEnumSerializer<HCIViaStatus>(HCIViaStatus::class.java)
typealias ViaStatus = @Serializable(with = HciViaStatusSerializer::class) HCIViaStatus

object HciSubGroupSelectionModeSerializer : HciEnumSerializer<HCISubGroupSelectionMode>(HCISubGroupSelectionMode::class.java)
/**
 * Decoding a HciSubGroupSelMode string walks all HCISubGroupSelectionMode constants and throws
 * SerializationException when none has that wire name.
 */
typealias HciSubGroupSelMode = @Serializable(with = HciSubGroupSelectionModeSerializer::class) HCISubGroupSelectionMode
