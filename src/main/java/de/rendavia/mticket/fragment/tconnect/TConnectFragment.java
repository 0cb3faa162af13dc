package de.rendavia.mticket.fragment.tconnect;

/**
 * The TICKeos Connect screen of the options: the apps connected to the account.
 */
public class TConnectFragment extends TConnectClientListFragment {
}
