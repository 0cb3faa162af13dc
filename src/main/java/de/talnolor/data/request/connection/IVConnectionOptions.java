/*
 * Models connection options as a list of categories, each holding its own list of products, and
 * both lists start empty. getProduct walks every category in order and returns the first product
 * whose name equals the given one. It returns null when the name is null or nothing matches.
 */
package de.talnolor.data.request.connection;

import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the IV connection options, grouped into mobility product categories.
 */
public class IVConnectionOptions {

    private List<MobilityProductCategory> categories = new ArrayList<>();

    public List<MobilityProductCategory> getCategories() {
        return categories;
    }

    /**
     * If two categories hold products with the same name, the earlier category wins. Products
     * whose name is null never match, because name.equals(null) is false.
     */
    public MobilityProduct getProduct(String name) {
        if (name == null) {
            return null;
        }

        for (MobilityProductCategory category : categories) {
            for (MobilityProduct product : category.getProducts()) {
                if (name.equals(product.getName())) {
                    return product;
                }
            }
        }

        return null;
    }

    /**
     * Non-static inner classes, so each instance is tied to an enclosing IVConnectionOptions.
     */
    public class MobilityProductCategory {

        private String infoURL;

        private List<MobilityProduct> products;

        private String name;

        public MobilityProductCategory() {
            products = new ArrayList<>();
        }

        public String getName() {
            return name;
        }

        public String getInfoURL() {
            return infoURL;
        }

        public List<MobilityProduct> getProducts() {
            return products;
        }
    }

    public class MobilityProduct {

        /**
         * The annotation states the same true default that the constructor assigns.
         */
        @DefaultValue("true")
        private Boolean hasOptionDescription;

        private String name;

        private String icon;

        private String jnyFltr;

        private boolean filterExclude;

        private boolean selectedByDefault;

        public MobilityProduct() {
            hasOptionDescription = true; //fallback, if the value has not been defined explicitly
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getJnyFltr() {
            return jnyFltr;
        }

        public boolean isFilterExclude() {
            return filterExclude;
        }

        public boolean isSelectedByDefault() {
            return selectedByDefault;
        }

        public Boolean hasOptionDescription() {
            // Only an explicit FALSE yields false: null gives true, TRUE gives true, FALSE gives
            // false. The null check runs first, so the comparison with false never unboxes null.
            return hasOptionDescription == null || hasOptionDescription != false;
        }
    }

}
