package com.siemens.sdk.flow.loyalty.presentation.sponsor;

import talnolor.CloseableViewModel;

/**
 * Holds no state or behaviour of its own beyond what CloseableViewModel provides.
 */
public final class LoyaltySponsorViewModel extends CloseableViewModel {

}
