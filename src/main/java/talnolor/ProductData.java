/*
 * Immutable ProductIdProvider holding one nullable product id, with value equality on that id.
 */
package talnolor;

public final class ProductData extends ProductIdProvider {
    public final Integer productId;

    public ProductData(Integer num) {
        this.productId = num;
    }

    @Override // talnolor.ProductIdProvider
    public final Integer productId() {
        return this.productId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ProductIdProvider can compare equal, not only ProductData; ids are compared, and a
        // null id equals only another null id.
        if (!(obj instanceof ProductIdProvider)) {
            return false;
        }
        ProductIdProvider productIdProvider = (ProductIdProvider) obj;
        Integer num = this.productId;
        Integer otherId = productIdProvider.productId();
        if (num == null) {
            if (otherId != null) {
                return false;
            }
        } else if (!num.equals(otherId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer num = this.productId;
        // A null id hashes to 1000003; id 5 gives 5 ^ 1000003 = 1000006.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
