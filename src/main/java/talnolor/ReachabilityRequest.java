package talnolor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import de.talnolor.map.viewmodel.MapLiveDataUtils;
import de.talnolor.utils.AppUtils;

/**
 * The reachability request of a {@link ReachabilityController}: asks the configured server for the
 * area reachable from a place and, once it answers, shows its tiles on the map. The answer names
 * the tile layer ("layer", the tile URL's placeholder of that name), its extra parameters ("ld",
 * the tile URL's parameter of that name) and its bounding box ("bbox").
 */
public final class ReachabilityRequest implements Runnable {
    public final ReachabilityController controller;
    public final String url;

    public ReachabilityRequest(ReachabilityController controller, String url) {
        this.controller = controller;
        this.url = url;
    }

    @Override
    public void run() {
        boolean success = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSONObject answer = new JSONObject(read(connection.getInputStream()));
                    String layer = answer.optString("layer", null);
                    if (layer != null && !controller.cancelled) {
                        controller.layerId = layer;
                        controller.extraParams = answer.optString("ld", null);
                        controller.parseBbox(answer);
                        success = true;
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            success = false;
        }
        final boolean result = success;
        AppUtils.runOnUiThread(() -> {
            if (result) {
                ReachabilityController.ReachabilityTileProvider layer = controller.new ReachabilityTileProvider();
                layer.setEnabled(true);
                controller.reachabilityLayer = layer;
                controller.mapComponent.addLayer(layer);
                // The crosshair hides while the reachable area shows; reset() brings it back.
                MapLiveDataUtils.postValueOnUi(controller.viewModel.getExpandingMapWithCrosshair(), false);
            }
            ReachabilityController.Callback callback = controller.listener != null ? controller.listener.get() : null;
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
