/*
 * Adapts a two-argument function call into building the options description text for a group
 * option. It uses the request parameters and list passed in, together with the UI's context and
 * its request options store.
 */
package talnolor;

import de.talnolor.utils.options.OptionDescriptionProviderFactory;

import java.util.List;

public final class OptionsDescriptionInvoker implements Function2 {
    public final GroupOption $settings;
    public final RequestOptionsUi $context;

    public OptionsDescriptionInvoker(GroupOption groupOption, RequestOptionsUi requestOptionsUi) {
        this.$settings = groupOption;
        this.$context = requestOptionsUi;
    }

    @Override
    public final Object invoke(Object paramsArg, Object listArg) {
        String str;
        TalnolorRequestParams requestParams = (TalnolorRequestParams) paramsArg;
        List list = (List) listArg;
        // Returns null instead when the parameters or the list are null, or when the group's
        // description is hidden.
        if (requestParams != null && !this.$settings.descriptionHidden && list != null) {
            str = OptionDescriptionProviderFactory.createDescriptionProvider(this.$context.context, this.$settings, requestParams, AppSettings.INSTANCE.optionsFor(requestParams), false, list, this.$context.requestOptionsStore).getOptionsDescription();
        } else {
            str = null;
        }
        return str;
    }
}
