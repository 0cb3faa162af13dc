/*
 * Decides whether a downloaded ticket's signature holds. verify needs the signature, key id and
 * signed data on the ticket. It looks up the public key for that id with trustedKey, checks that
 * the decoded signed text contains the meta's purchase id, and then verifies the RSA signature
 * over those same bytes. Every failure, including bad Base64 or bad key material, logs a warning
 * and returns false instead of throwing.
 */
package de.rendavia.mticket.helper;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.Ticket2;
import de.rendavia.mticket.model.ticket.TicketDetails;
import de.rendavia.mticket.network.StreamReader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the signature of a downloaded ticket: the signed data must carry the ticket's purchase
 * and be signed (SHA256withRSA) by a key the app trusts for the key id. The trusted keys are the
 * ones shipped in res/raw/tickeos_signature_keys.json ({"keyId": "base64 X.509"}); without a
 * trusted key for the id no ticket passes.
 */
public class TicketSignatureVerifier {

    private static final String TAG = "TicketSignatureVerifier";
    private final Context context;

    public TicketSignatureVerifier(Context context) {
        this.context = context;
    }

    /**
     * meta may be null; the purchase id check is then skipped and only the signature decides.
     */
    public boolean verify(Ticket2 ticket, BaseTicketMeta meta, TicketDetails details) {
        if (ticket.getSignature() == null || ticket.getSignatureKeyId() == null || ticket.getSignedData() == null) {
            return false;
        }
        PublicKey key = trustedKey(ticket.getSignatureKeyId());
        if (key == null) {
            LogCat.w(TAG, "no trusted key for " + ticket.getSignatureKeyId());
            return false;
        }
        try {
            byte[] signedData = Base64.decode(ticket.getSignedData(), Base64.DEFAULT);
            // The purchase check is a substring match on the UTF-8 text of the signed bytes. For
            // example, purchase id 4711 passes for any signed text that contains 4711.
            if (meta != null && !new String(signedData, StandardCharsets.UTF_8).contains(meta.getPurchaseId())) {
                return false;
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(signedData);
            // The signature is Base64 like the signed data; a bad encoding throws
            // IllegalArgumentException, which the catch below turns into false.
            return signature.verify(Base64.decode(ticket.getSignature(), Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogCat.w(TAG, "verify: " + e.getMessage());
            return false;
        }
    }

    private PublicKey trustedKey(String keyId) {
        // The key file is read again on every call. An id of 0 means the raw resource is not
        // present in the package that ResourceHelper names, so no key is trusted.
        int id = context.getResources().getIdentifier("tickeos_signature_keys", "raw", ResourceHelper.getPackageName(context.getResources()));
        if (id == 0) {
            return null;
        }
        try {
            InputStream in = context.getResources().openRawResource(id);
            JsonObject keys = JsonParser.parseString(new String(StreamReader.readBytes(in), StandardCharsets.UTF_8)).getAsJsonObject();
            in.close();
            if (!keys.has(keyId)) {
                return null;
            }
            byte[] encoded = Base64.decode(keys.get(keyId).getAsString(), Base64.DEFAULT);
            // The stored value is the Base64 of an X.509 public key encoding, which the RSA key
            // factory turns into the verification key.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            LogCat.w(TAG, "trustedKey: " + e.getMessage());
            return null;
        }
    }
}
