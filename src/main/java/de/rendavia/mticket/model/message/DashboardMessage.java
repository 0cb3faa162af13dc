package de.rendavia.mticket.model.message;

import de.rendavia.mticket.model.manifest.ManifestMessage;

/**
 * A message of the backend shown on the dashboard.
 */
public class DashboardMessage extends ManifestMessage {
}
