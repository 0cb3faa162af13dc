/*
 * Shows the clients the signed-in user has granted access to and lets the user revoke them.
 * onResume fetches the client list only while no list has been built yet, and showClients renders
 * the result into blocksContainer and keeps a FieldHandler over the built fields in
 * clientListAdapter. The "tconnect_revoke" field action collects that handler's field data into
 * JSON, sends a RevokeRequest, and re-renders with the client list returned by the server. Both
 * requests are kept in fields so onPause can cancel them, and each field is cleared again when its
 * request finishes.
 */
package de.rendavia.mticket.fragment.tconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.CancelableRequest;
import de.rendavia.mticket.model.tconnect.ClientListResponse;
import de.rendavia.mticket.model.tconnect.RevokeResponse;
import de.rendavia.mticket.request.tconnect.ClientListRequest;
import de.rendavia.mticket.request.tconnect.RevokeRequest;
import de.rendavia.mticket.view.ClientListBuilder;
import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.FieldHandlerImpl;
import de.rendavia.mticket.view.field.FieldAction;
import de.tickeos.mobile.android.R;

import java.util.List;

public class TConnectClientListFragment extends BaseFragment {

    private View emptyView;
    private ViewGroup blocksContainer;
    /**
     * Null until the first list is shown; onResume uses that null to decide whether to load the
     * list, and revoke does nothing while it is null.
     */
    private FieldHandler clientListAdapter;
    /**
     * Holds the running list request so it can be cancelled; reset to null in onFinished.
     */
    private CancelableRequest<ClientListResponse> clientListRequest;
    private View spinnerLoading;
    private CancelableRequest<RevokeResponse> revokeRequest;

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.tickeos_fragment_tconnectlist, container, false);
        blocksContainer = rootView.findViewById(R.id.blocks);
        emptyView = rootView.findViewById(R.id.empty);
        spinnerLoading = rootView.findViewById(R.id.spinner_loading);
        mProgressbarHorizontal = rootView.findViewById(R.id.progressbar_horizontal);
        mProgressbarText = rootView.findViewById(R.id.progressbar_text);
        return rootView;
    }

    @Override
    public void onPause() {
        if (clientListRequest != null) {
            clientListRequest.cancel();
        }
        if (revokeRequest != null) {
            revokeRequest.cancel();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Once a list has been shown, later resumes keep it and do not reload; if a pause
        // cancelled loading, the adapter is still null and the next resume requests the list
        // again.
        if (clientListAdapter == null) {
            ClientListRequest request = new ClientListRequest(getContext());
            // Cancels an earlier list request so only one result can reach showClients.
            if (clientListRequest != null) {
                clientListRequest.cancel();
            }
            updateProgressBar(true, "");
            spinnerLoading.setVisibility(View.VISIBLE);
            // onFinished hides both loading indicators.
            clientListRequest = new CancelableRequest<ClientListResponse>(mActivity) {
                @Override
                public void onSuccess(ClientListResponse response) {
                    showClients(response.getClients());
                }

                @Override
                public void onFinished() {
                    updateProgressBar(false, "");
                    spinnerLoading.setVisibility(View.GONE);
                    clientListRequest = null;
                }
            }.execute(request);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getNavigationController().reset();
        getNavigationController().setTitle(R.string.tickeos_headline_tconnect_permissions);
    }

    @Override
    public void performFieldAction(String view_id, FieldAction fieldAction) {
        if ("tconnect_revoke".equals(view_id)) {
            // Revoke needs the current field data, so it is skipped until a list has been built.
            if (clientListAdapter != null) {
                final JsonObject data = new JsonObject();
                clientListAdapter.populate(data, false, false);
                // A new revoke replaces any one still running, so an older response cannot
                // overwrite the newer result.
                if (revokeRequest != null) {
                    revokeRequest.cancel();
                }
                RevokeRequest request = new RevokeRequest(getContext(), data);
                revokeRequest = new CancelableRequest<RevokeResponse>(mActivity) {
                    @Override
                    public void onSuccess(RevokeResponse response) {
                        Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                        // The server returns the updated client list, so the screen is rebuilt
                        // without a separate list request.
                        showClients(response.getClients());
                    }

                    @Override
                    public void onFinished() {
                        revokeRequest = null;
                    }
                }.execute(request);
            }
        } else {
            super.performFieldAction(view_id, fieldAction);
        }
    }

    private void showClients(final List<JsonObject> clients) {
        // An empty list shows the empty view and hides the container, and a non-empty list does
        // the opposite.
        if (clients.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            blocksContainer.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            blocksContainer.setVisibility(View.VISIBLE);
        }
        // Old blocks are removed first so a rebuild after revoke does not append to the previous
        // list.
        blocksContainer.removeAllViews();
        final ClientListBuilder builder = new ClientListBuilder(this, blocksContainer, false);
        builder.setClients(clients);
        // The handler is replaced on every render, so the next revoke reads fields from the list
        // on screen.
        clientListAdapter = new FieldHandlerImpl(getContext(), builder.build());

    }
}
