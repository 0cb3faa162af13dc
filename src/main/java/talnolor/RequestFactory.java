/*
 * Factory whose invoke result depends on kind. Kind 0 builds a StationTableFacade from a
 * StationTableResultScreen's context. Any other kind yields JourneyMatchRequestParams for a
 * FragmentHost. For that case it first tries to restore params saved as a JsonParcel under
 * ARG_REQUEST_PARAMS in the fragment arguments. It falls back to fresh defaults when there are no
 * arguments, no parcel, or decoding gives null.
 */
package talnolor;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.talnolor.android.R;
import de.talnolor.utils.DateTimeUtils;
import de.talnolor.utils.JsonParcel;

public final class RequestFactory implements Function0 {

    public final int kind;
    public final TalnolorFragment owner;

    @Override
    public final Object invoke() {
        TalnolorFragment talnolorFragment = owner;
        switch (kind) {
            case 0: {
                Context context = ((StationTableResultScreen) talnolorFragment).requireContext();
                return new StationTableFacade(context);
            }

            default: {
                // The owner must be a FragmentHost that is also a Fragment, or the cast throws.
                Fragment fragmentHost = (FragmentHost) talnolorFragment;
                Bundle arguments = fragmentHost.getArguments();
                JourneyMatchRequestParams savedParams;
                if (arguments != null) {
                    KSerializer<JourneyMatchRequestParams> serializer = JourneyMatchRequestParams.Companion.serializer();
                    JsonParcel parcel = BundleParcels.get(arguments, "ARG_REQUEST_PARAMS", JsonParcel.class);
                    JourneyMatchRequestParams decodedData = null;

                    // A missing parcel skips decoding entirely and falls through to the defaults.
                    if (parcel != null) {
                        JsonParcel.Payload content = parcel.getContent();
                        // The payload holds either a ready object or a JSON string. Any other
                        // subtype is treated as impossible and throws UnreachableBranchException.
                        if (content instanceof JsonParcel.Payload.FromSerializableX) {
                            // Direct serializable path
                            decodedData = (JourneyMatchRequestParams) ((JsonParcel.Payload.FromSerializableX) parcel.getContent()).getData();
                        } else if (content instanceof JsonParcel.Payload.FromBundle) {
                            // JSON string path
                            String jsonString = ((JsonParcel.Payload.FromBundle) parcel.getContent()).getJson();
                            // A null JSON string leaves decodedData null, so the defaults below
                            // are returned.
                            if (jsonString != null) {
                                decodedData = (JourneyMatchRequestParams) Json.Default.decodeFromString(serializer, jsonString);
                            }
                        } else {
                            throw new UnreachableBranchException();
                        }
                    }
                    savedParams = decodedData;
                    if (savedParams != null) {
                        return savedParams;
                    }
                }
                // The default product filter bits are read from an integer resource through the
                // fragment's context.
                int productMaskBits = fragmentHost.requireContext().getResources().getInteger(R.integer.haf_default_trainsearch_request_product_bits);
                // Defaults are empty text, the current time as the request time, two nulls, the
                // resource product mask, and 24.
                JourneyMatchRequestParams defaultParams = new JourneyMatchRequestParams("", DateTimeUtils.nowAsSystemDateTime().toRequestTime(), null, null,
                        new ProductMask(productMaskBits), 24);
                return defaultParams;
            }

        }
    }

    public RequestFactory(TalnolorFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
