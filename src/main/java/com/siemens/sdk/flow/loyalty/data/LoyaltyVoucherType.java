/*
 * Holds one loyalty voucher type as plain fields with getters and setters, and serializes with
 * Java serialization. The nested VoucherType is not stored directly. It is parsed on demand from
 * the JSON text in voucherType, using the shared Gson instance from Utils. The parsed object is
 * cached in a transient field, so it is dropped on serialization and parsed again on the first
 * getVoucherTypeO call after deserialization. Because the cache is filled only once,
 * setVoucherType must run before the first getVoucherTypeO call for the new text to take effect.
 */
package com.siemens.sdk.flow.loyalty.data;

import com.siemens.sdk.flow.utils.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONObject;

/**
 * Only the scalar fields and sponsorRef travel with Java serialization; voucherTypeO is excluded
 * so the parsed helper object never has to be serializable.
 */
public class LoyaltyVoucherType implements Serializable {
    private int id;
    private String imageRef;
    private String iconRef;
    private String description;
    private String voucherTypeS;
    /**
     * VoucherType does not implement Serializable, so marking this field transient keeps Java
     * serialization from throwing NotSerializableException; Gson also skips transient fields by
     * default, so it is never read from or written to JSON directly.
     */
    private transient VoucherType voucherTypeO;
    private boolean reusable;
    /**
     * JSON text that getVoucherTypeO turns into a VoucherType; it must be set before the first
     * getVoucherTypeO call.
     */
    private String voucherType;
    private Integer maxVouchers;
    private Integer codeLength;
    private Integer redeemCount;
    private String name;
    /**
     * Read by LoyaltyRedeemAdapter as a fixed amount for use case 2 or as a percentage of the
     * price for use case 3.
     */
    private BigDecimal voucherValue;
    private String benefitMessage;
    public String feedbackForm;
    private Integer voucherSource;
    private Integer validityDuration;
    public Integer feedbackNotificationDelay;
    private Date validFrom;
    private Date validTill;
    private Integer productRef;
    private LoyaltySponsor sponsorRef;
    private Integer maxRedeems;
    private Integer redeemLayout;
    private boolean personalized;
    private String redeemConditions;
    private Integer status;
    private Integer issuedCount;

    public String getBenefitMessage() {
        return benefitMessage;
    }

    public Integer getCodeLength() {
        return codeLength;
    }

    public String getDescription() {
        return description;
    }

    public String getIconRef() {
        return iconRef;
    }

    public int getId() {
        return id;
    }

    public String getImageRef() {
        return imageRef;
    }

    public Integer getIssuedCount() {
        return issuedCount;
    }

    public Integer getMaxRedeems() {
        return maxRedeems;
    }

    public Integer getMaxVouchers() {
        return maxVouchers;
    }

    public String getName() {
        return name;
    }

    /**
     * The Integer field is unboxed to int here, so a null feedbackNotificationDelay throws
     * NullPointerException instead of returning a default.
     */
    public int getNotificationDelay() {
        return feedbackNotificationDelay;
    }

    public Integer getProductRef() {
        return productRef;
    }

    public String getRedeemConditions() {
        return redeemConditions;
    }

    public Integer getRedeemCount() {
        return redeemCount;
    }

    public Integer getRedeemLayout() {
        return redeemLayout;
    }

    public LoyaltySponsor getSponsorRef() {
        return sponsorRef;
    }

    public Integer getStatus() {
        return status;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public Date getValidTill() {
        return validTill;
    }

    public Integer getValidityDuration() {
        return validityDuration;
    }

    public Integer getVoucherSource() {
        return voucherSource;
    }

    public String getVoucherType() {
        return voucherType;
    }

    /**
     * When voucherType is null, Gson returns null, so the cache stays null and every later call
     * parses again and returns null.
     */
    public VoucherType getVoucherTypeO() {
        if (voucherTypeO == null) {
            String voucherType = this.voucherType;
            // lazily parsed from the JSON held in voucherType
            voucherTypeO = (VoucherType) Utils.getInstance().getGson().fromJson(voucherType, VoucherType.class);
        }
        return voucherTypeO;
    }

    public BigDecimal getVoucherValue() {
        return voucherValue;
    }

    public boolean isPersonalized() {
        return personalized;
    }

    public boolean isReusable() {
        return reusable;
    }


    public void setBenefitMessage(String benefitMessage) {
        this.benefitMessage = benefitMessage;
    }

    public void setCodeLength(Integer codeLength) {
        this.codeLength = codeLength;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconRef(String iconRef) {
        this.iconRef = iconRef;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageRef(String imageRef) {
        this.imageRef = imageRef;
    }

    public void setIssuedCount(Integer issuedCount) {
        this.issuedCount = issuedCount;
    }

    public void setMaxRedeems(Integer maxRedeems) {
        this.maxRedeems = maxRedeems;
    }

    public void setMaxVouchers(Integer maxVouchers) {
        this.maxVouchers = maxVouchers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonalized(boolean personalized) {
        this.personalized = personalized;
    }

    public void setProductRef(Integer productRef) {
        this.productRef = productRef;
    }

    public void setRedeemConditions(String redeemConditions) {
        this.redeemConditions = redeemConditions;
    }

    public void setRedeemCount(Integer redeemCount) {
        this.redeemCount = redeemCount;
    }

    public void setRedeemLayout(Integer redeemLayout) {
        this.redeemLayout = redeemLayout;
    }

    public void setReusable(boolean reusable) {
        this.reusable = reusable;
    }

    public void setSponsorRef(LoyaltySponsor sponsorRef) {
        this.sponsorRef = sponsorRef;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTill(Date validTill) {
        this.validTill = validTill;
    }

    public void setValidityDuration(Integer validityDuration) {
        this.validityDuration = validityDuration;
    }

    public void setVoucherSource(Integer voucherSource) {
        this.voucherSource = voucherSource;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public void setVoucherValue(BigDecimal voucherValue) {
        this.voucherValue = voucherValue;
    }

    /**
     * Filled by Gson, which matches JSON keys to these field names and needs no setters. Keys
     * missing from the JSON leave the int fields at 0 and the Boolean field at null.
     */
    public class VoucherType {
        String appName;
        String configName;
        String configTitle;
        int configType;
        int id;
        int maxVouchers;
        JSONObject parameters;
        /**
         * Boxed, so getPersonalized can return null when the JSON has no personalized key; callers
         * that unbox it must handle that case.
         */
        Boolean personalized;
        int status;
        int useCase;

        public String getAppName() {
            return appName;
        }

        public String getConfigName() {
            return configName;
        }

        public String getConfigTitle() {
            return configTitle;
        }

        public int getConfigType() {
            return configType;
        }

        public int getId() {
            return id;
        }

        public int getMaxVouchers() {
            return maxVouchers;
        }

        public JSONObject getParameters() {
            return parameters;
        }

        public Boolean getPersonalized() {
            return personalized;
        }

        public int getStatus() {
            return status;
        }

        /**
         * LoyaltyRedeemAdapter treats 2 as a fixed-amount voucher and 3 as a percentage voucher,
         * and adds nothing for any other value.
         */
        public int getUseCase() {
            return useCase;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setConfigName(String configName) {
            this.configName = configName;
        }

        public void setConfigTitle(String configTitle) {
            this.configTitle = configTitle;
        }

        public void setConfigType(int configType) {
            this.configType = configType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaxVouchers(int maxVouchers) {
            this.maxVouchers = maxVouchers;
        }

        public void setParameters(JSONObject parameters) {
            this.parameters = parameters;
        }

        public void setPersonalized(Boolean personalized) {
            this.personalized = personalized;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUseCase(int useCase) {
            this.useCase = useCase;
        }
    }


}
