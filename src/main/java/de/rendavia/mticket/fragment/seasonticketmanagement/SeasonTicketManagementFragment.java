package de.rendavia.mticket.fragment.seasonticketmanagement;

import de.rendavia.mticket.fragment.customercredit.CustomerCreditFragment;

/**
 * The season tickets of the account: their credits, as the customer credit screen shows them.
 */
public class SeasonTicketManagementFragment extends CustomerCreditFragment {
}
