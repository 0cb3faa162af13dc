package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Defaults keep decoding valid when the response omits error subjects, warnings or status; err
 * starts as OK.
 */
@Serializable
class ServiceResultFrame @JvmOverloads constructor(
    @SerialName("errSubjectL")
    var errSubjects: List<ErrorSubject> = emptyList<ErrorSubject>(),

    //region [Body]
    @Transient
    var res: HciBase? = null,
    //endregion

    //region Warnings
    @SerialName("warnL")
    var warnings: List<Warning> = emptyList<Warning>(),
    //endregion

    //region [Fields]
    var ctx: String? = null,
    var err: StatusCode = StatusCode.OK,
    var errTxt: String? = null,
    var errTxtOut: String? = null,
    var id: String? = null,
    var meth: HciServiceMethod? = null,
    var statist: String? = null,
) {
    /** The body under the name the trip search result parser reads it by. */
    val result: HciBase? get() = res

    /** The body and the error state under the names the push server client reads them by. */
    val body: HciBase? get() = res
    val status: StatusCode get() = err
}

/** The same frame under the name its serializer uses. */
typealias ResponseEntry = ServiceResultFrame
