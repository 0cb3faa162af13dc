/*
 * Holds a platform name with its platform type and hides the name for display when the type is
 * INFO.
 */
package de.talnolor.data;

import androidx.annotation.NonNull;

import de.talnolor.proguard.Keep;
import de.talnolor.proguard.KeepFields;

import java.io.Serializable;

@Keep
@KeepFields
public class Platform implements Serializable {

    private static final long serialVersionUID = 3604955145541349217L;

    private final String name;
    private final TalnolorDataTypes$PlatformType platformType;


    /**
     * Without an explicit type the platform is marked UNKNOWN.
     */
    public Platform(String s) {
        this(s, TalnolorDataTypes$PlatformType.UNKNOWN);
    }


    public Platform(String s, @NonNull TalnolorDataTypes$PlatformType platformType) {
        name = s;
        this.platformType = platformType;
    }


    /**
     * INFO platforms always display as an empty string; every other type returns the stored name
     * unchanged, which may be null.
     */
    public String getDisplayName() {
        if(platformType == TalnolorDataTypes$PlatformType.INFO){
            return "";
        }
        return name;
    }

    @NonNull
    public TalnolorDataTypes$PlatformType getPlatformType() {
        return platformType;
    }

}
