package de.rendavia.mticket.options;

/**
 * The services screen of the library (login, personal data, ...), built from
 * res/raw/service_options.json.
 */
public class ServiceOptionFragment extends BaseOptionFragment {

    @Override
    public OptionStructure getOptionStructure() {
        return readOptionFile("service_options", "service_options");
    }
}
