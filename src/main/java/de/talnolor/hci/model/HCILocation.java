package de.talnolor.hci.model;

import talnolor.FormattedName;
import talnolor.LocationMcpData;
import androidx.annotation.Nullable;

import haf.Versions;
import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Serialized location record. Fields marked with DefaultValue start at that same value, so an
 * object built without input already matches the declared defaults. List fields start empty rather
 * than null.
 */
public class HCILocation {

    /**
     * The timezone offset of the location in minutes.
     */
    @Expose
    private Integer TZOffset;
    /**
     * A list of Strings with alternate name representations.
     */
    @Expose
    private List<String> altNameL = new ArrayList<String>();
    /**
     * The change time.
     */
    @Expose
    private String chgTime;
    /**
     * A list of HCILocations which are child-locations of the current location.
     */
    @Expose
    private List<HCILocation> childLocL = new ArrayList<HCILocation>();
    /**
     * The location coordinates
     */
    @Expose
    private HCICoord crd;
    /**
     * The default name of the location.
     */
    @Expose
    private String defName;
    /**
     * A description text of the location.
     */
    @Expose
    private String descr;
    /**
     * A list of indices to the common directionL list.
     */
    @Expose
    private List<Integer> dirRefL = new ArrayList<Integer>();
    /**
     * The minimum distance from the reference point in meters.
     */
    @Expose
    private Integer dist;
    /**
     * The minimum estimated duration in minutes to reach the location from the reference point.
     */
    @Expose
    @DefaultValue("0")
    private Integer dur = 0;
    /**
     * In/out flag. This flag specifies if the user can enter or leave the transport/location.
     */
    @Expose
    @DefaultValue("false")
    private Boolean entry = Boolean.FALSE;
    /**
     * Serialized identifier with no further description; null when absent.
     */
    @Expose
    private String eteId;
    /**
     * The external identifier.
     */
    @Expose
    private String extId;
    /**
     * A list of globally unique id's (globally id). These id's are used to identify the same location in different contexts.
     */
    @Expose
    private List<String> gidL = new ArrayList<String>();
    /**
     * List of unique keys for grids
     */
    @Expose
    private List<HCIGrid> gridL = new ArrayList<HCIGrid>();
    /**
     * An index into the common icoL list.
     */
    @Expose
    private Integer icoX;
    /**
     * A flag which specifies the favorable nature of the location.
     */
    @Expose
    @DefaultValue("true")
    private Boolean isFavrbl = Boolean.TRUE;
    /**
     * A flag which specifies the location's suitability for history mechanisms.
     */
    @Expose
    @DefaultValue("true")
    private Boolean isHstrbl = Boolean.TRUE;
    /**
     * A flag which specifies if this location is the main mast or a mast of a stop.
     */
    @Expose
    @DefaultValue("false")
    private Boolean isMainMast = Boolean.FALSE;
    /**
     * A flag which specifies if this location is preferred in this query context.
     */
    @Expose
    @DefaultValue("false")
    private Boolean isPref = Boolean.FALSE;
    /**
     * A flag which specifies the location's routability.
     */
    @Expose
    @DefaultValue("true")
    private Boolean isRoutable = Boolean.TRUE;
    /**
     * A flag which specifies the location's selectability.
     */
    @Expose
    @DefaultValue("true")
    private Boolean isSelectable = Boolean.TRUE;
    /**
     * The location identification.
     */
    @Expose
    private String lid;
    /**
     * The main mast number
     */
    @Expose
    private Integer mMastLocX;
    /**
     * The points value as a result of Location Matching. With the points value you can rate location matching results compared to other location matching results.
     */
    @Expose
    private Integer matchValue;
    /**
     * Optional nested data; stays null when not provided.
     */
    @Expose
    private LocationMcpData mcpData;
    /**
     * A flag which indicates if this location represents multiple locations at once.
     */
    @Expose
    @DefaultValue("false")
    private Boolean meta = Boolean.FALSE;
    /**
     * A collection of messages which are connected to this location.
     */
    @Expose
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
    /**
     * The location name.
     */
    @Expose
    private String name;
    /**
     * An alternative location name.
     */
    @Expose
    private String nameAlt;
    /**
     * The location's textual representation which can contain various formatting attributes.
     */
    @Expose
    private FormattedName nameFormatted;
    /**
     * The product class as a sum of bits.
     */
    @Expose
    @DefaultValue("-1")
    private Integer pCls = -1;
    /**
     * A list of indices to the common productClassList list.
     */
    @Expose
    private List<Integer> pRefL = new ArrayList<Integer>();
    /**
     * List of indices, parallel in form to pRefL. Starts empty.
     */
    @Expose
    private List<Integer> pSERefL = new ArrayList<Integer>();
    /**
     * Carries a Versions tag in addition to Expose, so its handling may differ
     * from the other fields.
     */
    @Expose
    @Versions("NOKIA.1")
    private String poolId;
    /**
     * Optional index; null when absent.
     */
    @Expose
    private Integer prvX;
    /**
     * The state of the location.
     */
    @Expose
    @DefaultValue("F")
    private HCILocationState state = HCILocationState.F;
    /**
     * List of indices; starts empty rather than null.
     */
    @Expose
    private List<Integer> rRefL = new ArrayList<Integer>();
    /**
     * Routing information of the location.
     */
    @Expose
    private List<HCILocationRoute> routeL = new ArrayList<HCILocationRoute>();
    /**
     * A list of indices to the common locL list.
     */
    @Expose
    private List<Integer> stopLocL = new ArrayList<Integer>();
    /**
     * The tariff result of the location.
     */
    @Expose
    private HCITariffResult trfRes;
    /**
     * A list of user content items.
     */
    @Expose
    private List<HCIUser> userL = new ArrayList<HCIUser>();
    /**
     * The type of the location.
     */
    @Expose
    @DefaultValue("U")
    private HCILocationType type = HCILocationType.U;
    /**
     * Optional view mode; null when absent.
     */
    @Expose
    private HCILocationViewMode vm;
    /**
     * A list of weather forecasts.
     */
    @Expose
    private List<HCIWeatherInformation> weatherInfos = new ArrayList<HCIWeatherInformation>();
    /**
     * The walk time in minutes.
     */
    @Expose
    @DefaultValue("0")
    private Integer wt = 0;

    /**
     * A list of Strings with alternate name representations.
     *
     * @return
     *         possible object is
     *         {@link String}
     */
    public List<String> getAltNameL() {
        // Returns the live list, not a copy, so changes by the caller modify this location. The
        // same holds for every list getter here.
        return this.altNameL;
    }

    /**
     * The change time.
     *
     * @return
     *         possible object is
     *         {@link String}
     */
    @Nullable
    public String getChgTime() {
        return this.chgTime;
    }

    /**
     * A list of HCILocations which are child-locations of the current location.
     *
     * @return
     *         possible object is
     *         {@link HCILocation}
     */
    public List<HCILocation> getChildLocL() {
        return this.childLocL;
    }

    /**
     * The location coordinates
     *
     * @return
     *         possible object is
     *         {@link HCICoord}
     */
    @Nullable
    public HCICoord getCrd() {
        return this.crd;
    }

    /**
     * The default name of the location.
     *
     * @return
     *         possible object is
     *         {@link String}
     */
    @Nullable
    public String getDefName() {
        return this.defName;
    }

    /**
     * A description text of the location.
     *
     * @return
     *         possible object is
     *         {@link String}
     */
    @Nullable
    public String getDescr() {
        return this.descr;
    }

    /**
     * A list of indices to the common directionL list.
     *
     * @return
     *         possible object is
     *         {@link Integer}
     */
    public List<Integer> getDirRefL() {
        return this.dirRefL;
    }

    /**
     * The minimum distance from the reference point in meters.
     *
     * @return
     *         possible object is
     *         {@link Integer}
     */
    @Nullable
    public Integer getDist() {
        return this.dist;
    }

    /**
     * The minimum estimated duration in minutes to reach the location from the reference point.
     *
     * @return
     *         possible object is
     *         {@link Integer}
     */
    public Integer getDur() {
        // Never null unless a caller sets null, because the field starts at zero.
        return this.dur;
    }

    /**
     * In/out flag. This flag specifies if the user can enter or leave the transport/location.
     *
     * @return
     *         possible object is
     *         {@link Boolean}
     */
    public Boolean getEntry() {
        return this.entry;
    }

    /**
     * Null when the field was not provided.
     */
    @Nullable
    public String getEteId() {
        return this.eteId;
    }

    /**
     * The external identifier.
     *
     * @return
     *         possible object is
     *         {@link String}
     */
    @Nullable
    public String getExtId() {
        return this.extId;
    }

    /**
     * A list of globally unique id's (globally id). These id's are used to identify the same location in different contexts.
     *
     * @return
     *         possible object is
     *         {@link String}
     */
    public List<String> getGidL() {
        return this.gidL;
    }

    /**
     * List of unique keys for grids
     *
     * @return
     *         possible object is
     *         {@link HCIGrid}
     */
    public List<HCIGrid> getGridL() {
        return this.gridL;
    }

    /**
     * An index into the common icoL list.
     *
     * @return
     *         possible object is
     *         {@link Integer}
     */
    @Nullable
    public Integer getIcoX() {
        return this.icoX;
    }

    /**
     * A flag which specifies the favorable nature of the location.
     *
     * @return
     *         possible object is
     *         {@link Boolean}
     */
    public Boolean getIsFavrbl() {
        return this.isFavrbl;
    }

    /**
     * A flag which specifies the location's suitability for history mechanisms.
     *
     * @return
     *         possible object is
     *         {@link Boolean}
     */
    public Boolean getIsHstrbl() {
        return this.isHstrbl;
    }

    /**
     * A flag which specifies if this location is the main mast or a mast of a stop.
     *
     * @return
     *         possible object is
     *         {@link Boolean}
     */
    public Boolean getIsMainMast() {
        return this.isMainMast;
    }

    /**
     * A flag which specifies if this location is preferred in this query context.
     *
     * @return
     *         possible object is
     *         {@link Boolean}
     */
    public Boolean getIsPref() {
        return this.isPref;
    }

    /**
     * A flag which specifies the location's routability.
     *
     * @return
     *         possible object is
     *         {@link Boolean}
     */
    public Boolean getIsRoutable() {
        return this.isRoutable;
    }

    /**
     * A flag which specifies the location's selectability.
     *
     * @return
     *         possible object is
     *         {@link Boolean}
     */
    public Boolean getIsSelectable() {
        return this.isSelectable;
    }

    /**
     * The location identification.
     *
     * @return
     *         possible object is
     *         {@link String}
     */
    @Nullable
    public String getLid() {
        return this.lid;
    }

    /**
     * The main mast number
     *
     * @return
     *         possible object is
     *         {@link Integer}
     */
    @Nullable
    public Integer getMMastLocX() {
        return this.mMastLocX;
    }

    /**
     * The points value as a result of Location Matching. With the points value you can rate location matching results compared to other location matching results.
     *
     * @return
     *         possible object is
     *         {@link Integer}
     */
    @Nullable
    public Integer getMatchValue() {
        return this.matchValue;
    }

    /**
     * Reads the field without "this", with the same effect as the other getters.
     */
    @Nullable
    public LocationMcpData getMcpData() {
        return mcpData;
    }

    /**
     * A flag which indicates if this location represents multiple locations at once.
     *
     * @return
     *         possible object is
     *         {@link Boolean}
     */
    public Boolean getMeta() {
        return this.meta;
    }

    /**
     * A collection of messages which are connected to this location.
     *
     * @return
     *         possible object is
     *         {@link HCIMessage}
     */
    public List<HCIMessage> getMsgL() {
        return this.msgL;
    }

    /**
     * The location name.
     *
     * @return
     *         possible object is
     *         {@link String}
     */
    @Nullable
    public String getName() {
        return this.name;
    }

    /**
     * An alternative location name.
     *
     * @return
     *         possible object is
     *         {@link String}
     */
    @Nullable
    public String getNameAlt() {
        return this.nameAlt;
    }

    /**
     * The location's textual representation which can contain various formatting attributes.
     *
     * @return
     *         possible object is
     *         {@link FormattedName}
     */
    @Nullable
    public FormattedName getNameFormatted() {
        return this.nameFormatted;
    }

    /**
     * Applicable tariffs to this location
     */
    @Expose
    private List<HCITariffRef> ovwTrfRefL = new ArrayList<HCITariffRef>();

    /**
     * Returns the live list, so additions by the caller are reflected in later serialization.
     */
    public List<HCITariffRef> getOvwTrfRefL() {
        return ovwTrfRefL;
    }

    /**
     * The product class as a sum of bits.
     *
     * @return
     *         possible object is
     *         {@link Integer}
     */
    public Integer getPCls() {
        // A result of minus one means no product class was set, not a real mask.
        return this.pCls;
    }

    /**
     * A list of indices to the common productClassList list.
     *
     * @return
     *         possible object is
     *         {@link Integer}
     */
    public List<Integer> getPRefL() {
        return this.pRefL;
    }

    /**
     * Returns the live list of indices.
     */
    public List<Integer> getPSERefL() {
        return this.pSERefL;
    }

    @Nullable
    public String getPoolId() {
        return this.poolId;
    }

    @Nullable
    public Integer getPrvX() {
        return this.prvX;
    }

    public List<Integer> getRRefL() {
        return this.rRefL;
    }

    /**
     * Routing information of the location.
     *
     * @return
     *         possible object is
     *         {@link HCILocationRoute}
     */
    public List<HCILocationRoute> getRouteL() {
        return this.routeL;
    }

    /**
     * The state of the location.
     *
     * @return
     *         possible object is
     *         {@link HCILocationState}
     */
    public HCILocationState getState() {
        // Starts at F, so it is non-null until null is explicitly set.
        return this.state;
    }

    /**
     * A list of indices to the common locL list.
     *
     * @return
     *         possible object is
     *         {@link Integer}
     */
    public List<Integer> getStopLocL() {
        return this.stopLocL;
    }

    /**
     * The timezone offset of the location in minutes.
     *
     * @return
     *         possible object is
     *         {@link Integer}
     */
    @Nullable
    public Integer getTZOffset() {
        return this.TZOffset;
    }

    /**
     * The tariff result of the location.
     *
     * @return
     *         possible object is
     *         {@link HCITariffResult}
     */
    @Nullable
    public HCITariffResult getTrfRes() {
        return this.trfRes;
    }

    /**
     * The type of the location.
     *
     * @return
     *         possible object is
     *         {@link HCILocationType}
     */
    public HCILocationType getType() {
        // Starts at U, so it is non-null until null is explicitly set.
        return this.type;
    }

    /**
     * A list of user content items.
     *
     * @return
     *         possible object is
     *         {@link HCIUser}
     */
    public List<HCIUser> getUserL() {
        return this.userL;
    }

    @Nullable
    public HCILocationViewMode getVm() {
        return vm;
    }

    /**
     * A list of weather forecasts.
     *
     * @return
     *         possible object is
     *         {@link HCIWeatherInformation}
     */
    public List<HCIWeatherInformation> getWeatherInfos() {
        return this.weatherInfos;
    }

    /**
     * The walk time in minutes.
     *
     * @return
     *         possible object is
     *         {@link Integer}
     */
    public Integer getWt() {
        return this.wt;
    }

    /**
     * A list of Strings with alternate name representations.
     *
     * @param value
     *         allowed object is
     *         {@link String}
     */
    public void setAltNameL(List<String> value) {
        // Stores the caller's list by reference, with no copy. Passing null replaces the empty
        // default, and later getters then return null. The same applies to every list setter.
        this.altNameL = value;
    }

    /**
     * The change time.
     *
     * @param value
     *         allowed object is
     *         {@link String}
     */
    public void setChgTime(String value) {
        this.chgTime = value;
    }

    /**
     * A list of HCILocations which are child-locations of the current location.
     *
     * @param value
     *         allowed object is
     *         {@link HCILocation}
     */
    public void setChildLocL(List<HCILocation> value) {
        this.childLocL = value;
    }

    /**
     * The location coordinates
     *
     * @param value
     *         allowed object is
     *         {@link HCICoord}
     */
    public void setCrd(HCICoord value) {
        this.crd = value;
    }

    /**
     * The default name of the location.
     *
     * @param value
     *         allowed object is
     *         {@link String}
     */
    public void setDefName(String value) {
        this.defName = value;
    }

    /**
     * A description text of the location.
     *
     * @param value
     *         allowed object is
     *         {@link String}
     */
    public void setDescr(String value) {
        this.descr = value;
    }

    /**
     * A list of indices to the common directionL list.
     *
     * @param value
     *         allowed object is
     *         {@link Integer}
     */
    public void setDirRefL(List<Integer> value) {
        this.dirRefL = value;
    }

    /**
     * The minimum distance from the reference point in meters.
     *
     * @param value
     *         allowed object is
     *         {@link Integer}
     */
    public void setDist(Integer value) {
        this.dist = value;
    }

    /**
     * The minimum estimated duration in minutes to reach the location from the reference point.
     *
     * @param value
     *         allowed object is
     *         {@link Integer}
     */
    public void setDur(Integer value) {
        // Accepts null, which overrides the zero default.
        this.dur = value;
    }

    /**
     * In/out flag. This flag specifies if the user can enter or leave the transport/location.
     *
     * @param value
     *         allowed object is
     *         {@link Boolean}
     */
    public void setEntry(Boolean value) {
        this.entry = value;
    }

    public void setEteId(String value) {
        this.eteId = value;
    }

    /**
     * The external identifier.
     *
     * @param value
     *         allowed object is
     *         {@link String}
     */
    public void setExtId(String value) {
        this.extId = value;
    }

    /**
     * A list of globally unique id's (globally id). These id's are used to identify the same location in different contexts.
     *
     * @param value
     *         allowed object is
     *         {@link String}
     */
    public void setGidL(List<String> value) {
        this.gidL = value;
    }

    /**
     * List of unique keys for grids
     *
     * @param value
     *         allowed object is
     *         {@link HCIGrid}
     */
    public void setGridL(List<HCIGrid> value) {
        this.gridL = value;
    }

    /**
     * An index into the common icoL list.
     *
     * @param value
     *         allowed object is
     *         {@link Integer}
     */
    public void setIcoX(Integer value) {
        this.icoX = value;
    }

    /**
     * A flag which specifies the favorable nature of the location.
     *
     * @param value
     *         allowed object is
     *         {@link Boolean}
     */
    public void setIsFavrbl(Boolean value) {
        this.isFavrbl = value;
    }

    /**
     * A flag which specifies the location's suitability for history mechanisms.
     *
     * @param value
     *         allowed object is
     *         {@link Boolean}
     */
    public void setIsHstrbl(Boolean value) {
        this.isHstrbl = value;
    }

    /**
     * A flag which specifies if this location is the main mast or a mast of a stop.
     *
     * @param value
     *         allowed object is
     *         {@link Boolean}
     */
    public void setIsMainMast(Boolean value) {
        this.isMainMast = value;
    }

    /**
     * A flag which specifies if this location is preferred in this query context.
     *
     * @param value
     *         allowed object is
     *         {@link Boolean}
     */
    public void setIsPref(Boolean value) {
        this.isPref = value;
    }

    /**
     * A flag which specifies the location's routability.
     *
     * @param value
     *         allowed object is
     *         {@link Boolean}
     */
    public void setIsRoutable(Boolean value) {
        this.isRoutable = value;
    }

    /**
     * A flag which specifies the location's selectability.
     *
     * @param value
     *         allowed object is
     *         {@link Boolean}
     */
    public void setIsSelectable(Boolean value) {
        this.isSelectable = value;
    }

    /**
     * The location identification.
     *
     * @param value
     *         allowed object is
     *         {@link String}
     */
    public void setLid(String value) {
        this.lid = value;
    }

    /**
     * The main mast number
     *
     * @param value
     *         allowed object is
     *         {@link Integer}
     */
    public void setMMastLocX(Integer value) {
        this.mMastLocX = value;
    }

    /**
     * The points value as a result of Location Matching. With the points value you can rate location matching results compared to other location matching results.
     *
     * @param value
     *         allowed object is
     *         {@link Integer}
     */
    public void setMatchValue(Integer value) {
        this.matchValue = value;
    }

    public void setMcpData(LocationMcpData mcpData) {
        this.mcpData = mcpData;
    }

    /**
     * A flag which indicates if this location represents multiple locations at once.
     *
     * @param value
     *         allowed object is
     *         {@link Boolean}
     */
    public void setMeta(Boolean value) {
        this.meta = value;
    }

    /**
     * A collection of messages which are connected to this location.
     *
     * @param value
     *         allowed object is
     *         {@link HCIMessage}
     */
    public void setMsgL(List<HCIMessage> value) {
        this.msgL = value;
    }

    /**
     * The location name.
     *
     * @param value
     *         allowed object is
     *         {@link String}
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * An alternative location name.
     *
     * @param value
     *         allowed object is
     *         {@link String}
     */
    public void setNameAlt(String value) {
        this.nameAlt = value;
    }

    /**
     * The location's textual representation which can contain various formatting attributes.
     *
     * @param value
     *         allowed object is
     *         {@link FormattedName}
     */
    public void setNameFormatted(FormattedName value) {
        this.nameFormatted = value;
    }

    /**
     * Stores the reference as given; null is not replaced by an empty list.
     */
    public void setOvwTrfRefL(List<HCITariffRef> ovwTrfRefL) {
        this.ovwTrfRefL = ovwTrfRefL;
    }

    /**
     * The product class as a sum of bits.
     *
     * @param value
     *         allowed object is
     *         {@link Integer}
     */
    public void setPCls(Integer value) {
        // Pass minus one to restore the unset state.
        this.pCls = value;
    }

    /**
     * A list of indices to the common productClassList list.
     *
     * @param value
     *         allowed object is
     *         {@link Integer}
     */
    public void setPRefL(List<Integer> value) {
        this.pRefL = value;
    }

    public void setPSERefL(List<Integer> value) {
        this.pSERefL = value;
    }

    public void setPoolId(String value) {
        this.poolId = value;
    }

    public void setPrvX(Integer value) {
        this.prvX = value;
    }

    public void setRRefL(List<Integer> value) {
        this.rRefL = value;
    }

    /**
     * Routing information of the location.
     *
     * @param value
     *         allowed object is
     *         {@link HCILocationRoute}
     */
    public void setRouteL(List<HCILocationRoute> value) {
        this.routeL = value;
    }

    /**
     * The state of the location.
     *
     * @param value
     *         allowed object is
     *         {@link HCILocationState}
     */
    public void setState(HCILocationState value) {
        this.state = value;
    }

    /**
     * A list of indices to the common locL list.
     *
     * @param value
     *         allowed object is
     *         {@link Integer}
     */
    public void setStopLocL(List<Integer> value) {
        this.stopLocL = value;
    }

    /**
     * The timezone offset of the location in minutes.
     *
     * @param value
     *         allowed object is
     *         {@link Integer}
     */
    public void setTZOffset(Integer value) {
        this.TZOffset = value;
    }

    /**
     * The tariff result of the location.
     *
     * @param value
     *         allowed object is
     *         {@link HCITariffResult}
     */
    public void setTrfRes(HCITariffResult value) {
        this.trfRes = value;
    }

    /**
     * The type of the location.
     *
     * @param value
     *         allowed object is
     *         {@link HCILocationType}
     */
    public void setType(HCILocationType value) {
        this.type = value;
    }

    /**
     * A list of user content items.
     *
     * @param value
     *         allowed object is
     *         {@link HCIUser}
     */
    public void setUserL(List<HCIUser> value) {
        this.userL = value;
    }

    public void setVm(HCILocationViewMode vm) {
        this.vm = vm;
    }

    /**
     * A list of weather forecasts.
     *
     * @param value
     *         allowed object is
     *         {@link HCIWeatherInformation}
     */
    public void setWeatherInfos(List<HCIWeatherInformation> value) {
        this.weatherInfos = value;
    }

    /**
     * The walk time in minutes.
     *
     * @param value
     *         allowed object is
     *         {@link Integer}
     */
    public void setWt(Integer value) {
        this.wt = value;
    }

}
