/*
 * Builds a flat tracking snapshot of a Cart: formatted price, currency, voucher flag, payment
 * method id and one TrackingProduct per cart product, read back through getters and toString.
 */
package de.rendavia.mticket.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import de.rendavia.mticket.common.PriceFormatter;
import de.rendavia.mticket.model.cart.Cart;
import de.rendavia.mticket.model.cartprice.CartProduct;

import java.util.ArrayList;
import java.util.List;

public class TrackingCart {
	private String price;
	private String currency;
	private boolean contains_voucher;
	private String payment_method;
	private List<TrackingProduct> items;

	private TrackingCart(String price,
						 String currency,
						 boolean contains_voucher,
						 String payment_method,
						 List<TrackingProduct> items) {
		this.price = price;
		this.currency = currency;
		this.contains_voucher = contains_voucher;
		this.payment_method = payment_method;
		this.items = items;
	}

	public static TrackingCart getTrackingCartFromCart(@NonNull Cart cart, @NonNull Context context) {
		// The cast succeeds only when getProducts returns an ArrayList; any other List type throws
		// ClassCastException.
		ArrayList<CartProduct> products = (ArrayList<CartProduct>) cart.getProducts();
		// Currency comes from the first product only, and an empty cart gets EUR. Mixed currencies
		// are not checked.
		String currency = products.isEmpty() ? "EUR" : products.get(0).getCurrency();
		String price = null;
		if (null != cart.getPrice()) {
			// Price stays null for a cart without a price; otherwise it is formatted with '.' and
			// two decimals.
			price = PriceFormatter.format(cart.getPrice(), '.', 2);
		}
		return new TrackingCart(price,
				currency,
				cart.containsVoucher(),
				(String) cart.getPaymentData().get("id"),
				TrackingProduct.getTrackingProductArray(cart.getProducts(), context));
	}

	@Override
	public String toString() {
		return "TrackingCart{" +
				"price=" + price +
				", currency='" + currency + '\'' +
				", contains_voucher=" + contains_voucher +
				", payment_method='" + payment_method + '\'' +
				", items=" + items +
				'}';
	}

	public boolean containsVoucher() {
		return contains_voucher;
	}

	public String getCurrency() {
		return currency;
	}

	public List<TrackingProduct> getItems() {
		return items;
	}

	public String getPaymentMethod() {
		return payment_method;
	}

	public String getPrice() {
		return price;
	}
}
