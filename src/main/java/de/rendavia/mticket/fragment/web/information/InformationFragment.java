package de.rendavia.mticket.fragment.web.information;

import de.rendavia.mticket.fragment.web.WebFragment;

/**
 * A page of information of the backend (conditions, help, links of messages).
 */
public class InformationFragment extends WebFragment {

    public InformationFragment() {
    }

    public InformationFragment(String url, String title) {
        super(url, title);
    }
}
