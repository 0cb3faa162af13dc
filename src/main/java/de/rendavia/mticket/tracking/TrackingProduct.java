/*
 * Turns cart items into tracking records with an identifier, origin, name, categories, a fixed
 * "mobile" delivery method, formatted price, currency and start location. The identifier joins the
 * product id with the names of its sub-products, looked up through ProductRepository.
 * getTrackingProductArray maps a list of cart products in order. The start location has no getter
 * and appears only in toString.
 */
package de.rendavia.mticket.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.PriceFormatter;
import de.rendavia.mticket.model.cart.CartItem;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.product.Product2;
import de.rendavia.mticket.peer.product.ProductRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrackingProduct {
	private String identifier;
	private String origin;
	private String name;
	private List<String> categories;
	private String delivery_method;
	private String price;
	private String currency;
	private String startLocation;

	private TrackingProduct(String identifier,
							String origin,
							String name,
							List<String> categories,
							String delivery_method,
							String price,
							String currency,
							String startLocation) {
		this.identifier = identifier;
		this.origin = origin;
		this.name = name;
		this.categories = categories;
		this.delivery_method = delivery_method;
		this.price = price;
		this.currency = currency;
		this.startLocation = startLocation;
	}

	/**
	 * Example: product id "P1" with two sub-products, one found as "Adult" and one not found,
	 * gives "P1_Adult_unknown_subproduct". Each sub-product is parsed from its JSON with Gson, and
	 * entries that parse to null add nothing, not even the separator. Names follow the iteration
	 * order of the sub-product map.
	 */
	private static String buildTrackingProductIdentifier(@NonNull CartItem cartProduct, @NonNull Context context) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(cartProduct.getProductId());
		if (cartProduct.getSubProducts() != null) {
			for (Map.Entry<String, JsonElement> subProductMap : cartProduct.getSubProducts().entrySet()) {
				CartProduct subProduct = GsonProvider.getGson().fromJson(subProductMap.getValue(), CartProduct.class);
				if (null != subProduct) {
					Product2 product = ProductRepository.findProduct(context, subProduct.getProductIdentifier());
					stringBuilder.append("_");
					if (product != null) {
						stringBuilder.append(product.getName());
					} else {
						stringBuilder.append("unknown_subproduct");
					}
				}
			}
		}
		return stringBuilder.toString();
	}

	@Override
	public String toString() {
		// The start location part is left out when it is the empty string, which is its value for
		// items without a start location.
		return "TrackingProduct{" +
				"identifier='" + identifier + '\'' +
				", orgin='" + origin + '\'' +
				", name='" + name + '\'' +
				", categories='" + categories + '\'' +
				", delivery_method='" + delivery_method + '\'' +
				", price=" + price +
				", currency='" + currency + '\'' +
				("".equals(startLocation) ? "" : (", startLocation=' " + startLocation + '\'')) +
				'}';
	}

	public static TrackingProduct getTrackingProduct(@NonNull CartItem cartProduct, @NonNull Context context) {

		String identifier = buildTrackingProductIdentifier(cartProduct, context);

		// Price stays null without an item price; otherwise it uses '.' and two decimals, as in
		// TrackingCart.
		String price = null;
		if (null != cartProduct.getPrice()) {
			price = PriceFormatter.format(cartProduct.getPrice(), '.', 2);
		}

		// Empty string rather than null is the marker that toString checks to omit the field.
		String startLocation = "";
		if (null != cartProduct.getStartLocation()) {
			// A location named "Central" with code "123" becomes "Central (123)".
			startLocation = cartProduct.getStartLocation().getName() + " (" + cartProduct.getStartLocation().getCode() + ")";
		}

		// The delivery method is always "mobile" whatever the cart item holds.
		return new TrackingProduct(identifier,
				cartProduct.getOrigin(),
				cartProduct.getName(),
				cartProduct.getCategories(),
				"mobile",
				price,
				cartProduct.getCurrency(),
				startLocation);
	}

	/**
	 * Accepts CartProduct values where getTrackingProduct takes a CartItem, so each product goes
	 * through the same conversion. An empty list gives an empty result, and a null list throws
	 * NullPointerException in the loop.
	 */
	public static List<TrackingProduct> getTrackingProductArray(List<CartProduct> products, Context context) {
		List<TrackingProduct> trackingProducts = new ArrayList<>();
		for (CartProduct product : products) {
			trackingProducts.add(getTrackingProduct(product, context));
		}
		return trackingProducts;
	}

	public List<String> getCategories() {
		return categories;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDeliveryMethod() {
		return delivery_method;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getName() {
		return name;
	}

	public String getOrigin() {
		return origin;
	}

	public String getPrice() {
		return price;
	}
}
