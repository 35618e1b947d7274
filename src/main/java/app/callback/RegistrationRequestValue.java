/*
 * Wraps a push registration id and serializes it as a JSON body with a single "registrationId"
 * field.
 */
package app.callback;

import org.json.JSONException;

import network.JsonRequestBody;
import network.RequestBody;
import network.RequestValueConvertible;

public final class RegistrationRequestValue implements RequestValueConvertible {
    public final String registrationId;

    public RegistrationRequestValue(String str) {
        this.registrationId = str;
    }

    @Override
    public final RequestBody toRequestValueForm() throws JSONException {
        JsonRequestBody requestBody = new JsonRequestBody();
        requestBody.json.put("registrationId", this.registrationId);
        return requestBody;
    }
}
