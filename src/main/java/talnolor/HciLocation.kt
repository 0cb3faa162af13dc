/*
 * Describes one location as a mutable record that kotlinx.serialization can decode from, and
 * encode to, the keys named on each property. Every constructor parameter has a default, so input
 * that lacks a key still produces an object holding that default. Locations nest through
 * childLocL, which holds further records of the same class, and through them a whole tree of
 * places can be read in one pass. The one member outside the constructor, poolId, is delegated, so
 * serialization never sees it.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name below is the type's name in serial form, apart from the Kotlin class name. Where
 * a property has its own serial name, the short key is what appears in the data, such as "crd" for
 * coordinate or "pCls" for productClass. Note that the input key "poolId" fills poolIdValue, not
 * the delegated poolId property in the body. Some defaults are not zero or false: isFavorable,
 * isHistorable, isRoutable and isSelectable start as true, productClass as -1, and state and type
 * as the enum entries F and U.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocation")
@Suppress("SpellCheckingInspection")
class HciLocation(
    var altNameL          : List<String>          = emptyList(),

    var childLocL         : List<HciLocation>     = emptyList(),

    var countryCodeL      : List<String>          = emptyList(),

    @SerialName("crd")
    var coordinate        : Coordinate?           = null,

    var dirRefL           : List<Int>             = emptyList(),

    var entryLocL         : List<Int>             = emptyList(),

    var extContL          : List<ExternalContent> = emptyList(),

    var globalIdL         : List<HciGlobalId>     = emptyList(),

    var gridL             : List<Grid>            = emptyList(),

    var mcpData           : LocationMcpData?      = null,

    var msgL              : List<HciMessage>      = emptyList(),

    var nameFormatted     : FormattedName?        = null,

    var nameTranslationL  : List<NameTranslation> = emptyList(),

    var ovwTrfRefL        : List<OverwriteTrfRef> = emptyList(),

    var pRefL             : List<Int>             = emptyList(),

    var pSERefL           : List<Int>             = emptyList(),

    var rRefL             : List<Int>             = emptyList(),

    var routeL            : List<LocationRoute>   = emptyList(),

    var stopLocL          : List<Int>             = emptyList(),

    var trfRes            : TariffResult?         = null,

    var userL             : List<User>            = emptyList(),

    var weatherInfos      : List<WeatherInfo>     = emptyList(),

    @SerialName("TZOffset")
    var tzOffset          : Int?                  = null,

    @SerialName("chgTime")
    var changeTime        : String?               = null,

    @SerialName("defName")
    var defaultName       : String?               = null,

    @SerialName("descr")
    var description       : String?               = null,

    @SerialName("dist")
    var distance          : Int?                  = null,

    @SerialName("dur")
    var duration          : Int                   = 0,

    var entry             : Boolean               = false,

    var eteId             : String?               = null,

    var extId             : String?               = null,

    @SerialName("icoX")
    var iconX             : Int?                  = null,

    @SerialName("isFavrbl")
    var isFavorable       : Boolean               = true,

    @SerialName("isHstrbl")
    var isHistorable      : Boolean               = true,

    var isMainMast        : Boolean               = false,

    @SerialName("isPref")
    var isPreferred       : Boolean               = false,

    var isRoutable        : Boolean               = true,

    var isSelectable      : Boolean               = true,

    var lid               : String?               = null,

    @SerialName("mMastLocX")
    var mastLocX          : Int?                  = null,

    @SerialName("mapDtlCntStyX")
    var mapDetailContentStyleX : Int?             = null,

    @SerialName("mapMrkCntStyX")
    var mapMarkerContentStyleX : Int?             = null,

    var matchValue        : Int?                  = null,

    var meta              : Boolean               = false,

    var name              : String?               = null,

    var nameAlt           : String?               = null,

    @SerialName("pCls")
    var productClass      : Int                   = -1,

    @SerialName("poolId")
    var poolIdValue       : String?               = null,

    @SerialName("prvX")
    var providerX         : Int?                  = null,

    var state             : LocationState         = LocationState.F,

    var type              : LocationKind          = LocationKind.U,

    var tzId              : String?               = null,

    var vm                : VmInfo?               = null,

    var wt                : Int                   = 0
) {

    // Pool id delegate, created with "NOKIA.1" as its default value
    var poolId : String by Lookups.withDefault(PoolIdProperty(this), "NOKIA.1")
}
