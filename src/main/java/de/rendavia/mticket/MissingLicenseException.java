/*
 * Unchecked exception for a disabled feature; its message quotes the given feature name.
 */
package de.rendavia.mticket;

import haf.StringHelper;

public class MissingLicenseException extends RuntimeException {
    public MissingLicenseException(String feature) {
        super(StringHelper.concat("The Feature \"", feature, "\" is disabled. Please contact us, if you expected different behavior."));
    }
}
