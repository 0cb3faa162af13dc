package de.rendavia.mticket.options;

/**
 * The information screen of the library, built from res/raw/info_options.json.
 */
public class InfoOptionFragment extends BaseOptionFragment {

    @Override
    public OptionStructure getOptionStructure() {
        return readOptionFile("info_options", "info_options");
    }
}
