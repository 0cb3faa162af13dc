/*
 * Turns a transport event into an upload request and passes it to the uploader's scheduler. send
 * wraps the event in a SendRequest with this sender's backend context, clock and payload encoding.
 * It then checks that the backend name, priority and transport name are present, takes both
 * timestamps from the uploader's clocks, encodes the payload to bytes and schedules the request
 * under a backend context that carries the event's priority.
 */
package talnolor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public final class EventSender<T> {
    public void send(final TransportEvent event) {
        final NoOpHandler emptyHandler = new NoOpHandler();
        final BackendContext transportContext = this.transportContext;
        final NoOpHandler clock = this.clock;
        final PayloadEncoding payloadEncoder = this.payloadEncoder;
        final SendRequest serializationDecorator = new SendRequest(transportContext, event, clock, payloadEncoder);
        final EventUploader uploader = this.uploader;
        final EventPriority priority = serializationDecorator.event.priority;
        final BackendContext backend = serializationDecorator.transportContext;
        final String backendName = backend.backendName();
        // A missing backend name or priority throws NullPointerException before the builder is
        // created, so nothing is scheduled.
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        final byte[] extras = backend.extras();
        // Builds a new backend context with the same name and extras as the original, but with the
        // event's priority, and the request is scheduled under it.
        final BackendContext transportContextWithPriority = new BackendContext(backendName, extras, priority);
        final UploadEvent.Builder builder = new UploadEvent.Builder();
        builder.metadata = new HashMap();

        // Both timestamps come from the uploader's clocks at the moment of sending, not from the
        // event.
        builder.eventMillis = uploader.eventClock.getTime();
        builder.uptimeMillis = uploader.uptimeClock.getTime();
        final String transportName = serializationDecorator.transportName;
        // A null transport name also throws before anything is scheduled, but after the timestamps
        // have been taken.
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        builder.transportName = transportName;
        byte[] payloadBytes;
        final EventPayload payload = serializationDecorator.event.payload;
        // The payload is always serialized with PayloadEncoders.DEFAULT, and the encoding taken
        // from the request is stored alongside the bytes.
        PayloadEncoder encoder = PayloadEncoders.DEFAULT;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            encoder.encode(payload, baos);
        } catch (final IOException ex) {
            // writing into memory is not expected to fail
        }
        payloadBytes = baos.toByteArray();
        final PayloadEncoding encoding = serializationDecorator.encoding;
        builder.payload = new EncodedPayload(encoding, payloadBytes);
        builder.code = null;
        final UploadEvent uploadRequest = builder.build();
        uploader.scheduler.schedule(transportContextWithPriority, uploadRequest, emptyHandler);
    }

    public final BackendContext transportContext;

    public final PayloadEncoding payloadEncoder;
    public final NoOpHandler clock;
    public final EventUploader uploader;

    public EventSender(final BackendContext transportContext, final PayloadEncoding payloadEncoder, final NoOpHandler clock, final EventUploader uploader) {
        this.transportContext = transportContext;
        this.payloadEncoder = payloadEncoder;
        this.clock = clock;
        this.uploader = uploader;
    }


}
