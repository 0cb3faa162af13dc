package haf;

import android.content.Context;

import de.rendavia.mticket.TICKeosMobileShopLocation;
import de.rendavia.mticket.TICKeosMobileShopProductData;
import de.rendavia.mticket.TICKeosMobileShopRelationData;
import de.talnolor.data.TariffProductData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A tariff product of the journey planner as a product of the EOS ticket shop: as product data
 * (flat fare, by its reconstruction key) or as relation data (by its path in the service).
 * The stops of the journey are not handed on.
 */
public class EosProductData implements TICKeosMobileShopProductData, TICKeosMobileShopRelationData {

    public final TariffProductData mobileShopProduct;
    private final String service;

    public EosProductData(Context context, TariffProductData product, String service) {
        this.mobileShopProduct = product;
        this.service = service;
    }

    @Override
    public String getTMSProductOwnerIdentifier() {
        return service;
    }

    @Override
    public String getTMSProductIdentifier() {
        return mobileShopProduct.getReconstructionKey();
    }

    @Override
    public String getTMSTariffLevelIdentifier() {
        return null;
    }

    @Override
    public String getTMSComfortLevelIdentifier() {
        return null;
    }

    @Override
    public String getTMSCustomerTypeIdentifier() {
        return null;
    }

    @Override
    public String getTMSReference() {
        return mobileShopProduct.getReconstructionKey();
    }

    @Override
    public String getTMSPath() {
        return mobileShopProduct.getPath();
    }

    @Override
    public String getTMSService() {
        return service;
    }

    @Override
    public int getTMSQuantity() {
        return Math.max(1, mobileShopProduct.getQuantity());
    }

    @Override
    public Date getTMSValidityBegin() {
        return null;
    }

    @Override
    public List<String> getTMSTariffZoneIdentifiers() {
        return new ArrayList<>();
    }

    @Override
    public TICKeosMobileShopLocation getTMSStartLocation() {
        return null;
    }

    @Override
    public List<TICKeosMobileShopLocation> getTMSViaLocations() {
        return new ArrayList<>();
    }

    @Override
    public TICKeosMobileShopLocation getTMSDestinationLocation() {
        return null;
    }

    /**
     * The price of the journey planner, in cents.
     */
    @Override
    public BigDecimal getTMSPrice() {
        return mobileShopProduct.getPrice() > 0 ? BigDecimal.valueOf(mobileShopProduct.getPrice(), 2) : null;
    }

    @Override
    public String getTMSCurrency() {
        return mobileShopProduct.getPrice() > 0 ? "EUR" : null;
    }
}
