package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults keep decoding valid when the response omits error subjects, warnings or status; err
 * starts as OK.
 */
@Serializable
class ServiceResultFrame @JvmOverloads constructor(
    @SerialName("errSubjectL")
    var errSubjects: List<ErrorSubject> = emptyList<ErrorSubject>(),

    //region [Body]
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
    var meth: CoroutineScope2? = null,
    var statist: String? = null,
)
