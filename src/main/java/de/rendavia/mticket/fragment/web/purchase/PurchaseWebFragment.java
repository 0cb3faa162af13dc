package de.rendavia.mticket.fragment.web.purchase;

import de.rendavia.mticket.fragment.web.WebFragment;

/**
 * The shop of the backend as a web page, for backends whose product list is a page.
 */
public class PurchaseWebFragment extends WebFragment {

    public PurchaseWebFragment() {
    }

    public PurchaseWebFragment(String url, String title) {
        super(url, title);
    }
}
