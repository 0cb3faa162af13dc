package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

/**
 * Data source description; only type has a default, so the other fields are null when absent.
 */
public class HCIRealtimeDataSource {

    @Expose
    private Integer freeTextIdCount;
    @Expose
    private String heartbeatTS;
    @Expose
    private String name;
    /**
     * The field starts as DEFAULT, the same value its DefaultValue annotation names, so the two
     * must be changed together.
     */
    @Expose
    @DefaultValue("DEFAULT")
    private HCIRealtimeDataSourceType type = HCIRealtimeDataSourceType.DEFAULT;

    /**
     * Liest das freeTextIdCount-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Integer }
     */
    @Nullable
    public Integer getFreeTextIdCount() {
        return freeTextIdCount;
    }

    /**
     * Liest das heartbeatTS-Attribut aus.
     *
     * @return Mögliches Objekt von {@link String }
     */
    @Nullable
    public String getHeartbeatTS() {
        return heartbeatTS;
    }

    /**
     * Liest das name-Attribut aus.
     *
     * @return Mögliches Objekt von {@link String }
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * Liest das type-Attribut aus.
     *
     * @return Mögliches Objekt von {@link HCIRealtimeDataSourceType }
     */
    public HCIRealtimeDataSourceType getType() {
        return type;
    }

    /**
     * Setzt das freeTextIdCount-Attribut.
     *
     * @param value Objekt von {@link Integer }
     */
    public void setFreeTextIdCount(Integer value) {
        this.freeTextIdCount = value;
    }

    /**
     * Setzt das heartbeatTS-Attribut.
     *
     * @param value Objekt von {@link String }
     */
    public void setHeartbeatTS(String value) {
        this.heartbeatTS = value;
    }

    /**
     * Setzt das name-Attribut.
     *
     * @param value Objekt von {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Setzt das type-Attribut.
     *
     * @param value Objekt von {@link HCIRealtimeDataSourceType }
     */
    public void setType(HCIRealtimeDataSourceType value) {
        this.type = value;
    }

}
