package com.siemens.sdk.flow.loyalty.presentation.sponsor;

import androidx.lifecycle.ViewModel;

/**
 * Holds no state or behaviour of its own beyond what ViewModel provides.
 */
public final class LoyaltySponsorViewModel extends ViewModel {

}
