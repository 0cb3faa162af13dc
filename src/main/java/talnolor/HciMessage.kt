/*
 * HciMessage is a serializable message record whose fields all have defaults except type, so
 * absent keys still decode. The fIdx and tIdx keys are stored in private backing vars renamed with
 * SerialName. The public fIdx and tIdx read those values through versionDependent. Both delegates
 * get a reference to their backing property and the same list of version labels.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Delegated properties have no backing field, so kotlinx.serialization skips them and only the
 * private vars carry fIdx and tIdx. If the input lacks sort, it defaults to Int.MAX_VALUE, and a
 * missing persist defaults to true.
 */
@Serializable
public class HciMessage(
  public val type: ProductKind,
  public val childRemXL: List<Int> = emptyList(),
  public val cntL: List<CntElement> = emptyList(),
  public val tagL: List<TagElement> = emptyList(),
  public val txtC: HciColor? = null,
  public val txtCDM: HciColor? = null,
  public val dspl: DisplayStyle = DisplayStyle.U,
  public val extCX: Int? = null,
  @SerialName("fIdx")
  private var _fIdx: Int? = null,
  public val fLocX: Int? = null,
  public val himX: Int? = null,
  public val icoX: Int? = null,
  public val minor: Int = 0,
  public val persist: Boolean = true,
  public val prio: Int = 0,
  public val remX: Int? = null,
  public val sort: Int = Int.MAX_VALUE,
  public val sty: SortStyle = SortStyle.I,
  @SerialName("tIdx")
  private var _tIdx: Int? = null,
  public val tLocX: Int? = null,
  public val trfMsgX: Int? = null,
) {
  // Read through a version-dependent delegate over the serialized value
  public val fIdx: Int? by versionDependent(
    this::_fIdx,
    "DB.R15.12.b",
    "DB.R16.06.a",
    "DB.R16.08.a",
    "DB.R16.10.a",
    "DB.R16.12.a",
    "DB.R17.08.a",
    "DB.R17.10.a",
    "DB.R18.04.a",
    "DB.R18.04.b",
    "DB.R18.06.a",
    "DB.R18.06.b",
    "DB.R19.04.a",
    "DB.R19.06.a",
    "DB.R19.12.a",
    "DB.R20.08.a",
    "DB.R20.08.b",
    "DB.R20.10.a",
    "DB.R20.10.b",
    "DB.R20.12.a",
    "DB.R20.12.b",
    "DB.R21.06.a",
    "DB.R21.12.a",
    "DB.R22.04.a",
    "DB.R22.08.a",
  )

  // Read through a version-dependent delegate over the serialized value
  public val tIdx: Int? by versionDependent(
    this::_tIdx,
    "DB.R15.12.b",
    "DB.R16.06.a",
    "DB.R16.08.a",
    "DB.R16.10.a",
    "DB.R16.12.a",
    "DB.R17.08.a",
    "DB.R17.10.a",
    "DB.R18.04.a",
    "DB.R18.04.b",
    "DB.R18.06.a",
    "DB.R18.06.b",
    "DB.R19.04.a",
    "DB.R19.06.a",
    "DB.R19.12.a",
    "DB.R20.08.a",
    "DB.R20.08.b",
    "DB.R20.10.a",
    "DB.R20.10.b",
    "DB.R20.12.a",
    "DB.R20.12.b",
    "DB.R21.06.a",
    "DB.R21.12.a",
    "DB.R22.04.a",
    "DB.R22.08.a",
  )
}
