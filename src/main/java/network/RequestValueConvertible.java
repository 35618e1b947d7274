package network;

import org.json.JSONException;

/**
 * The interface for the object that can convert its own value into the
 * request value
 */
public interface RequestValueConvertible
{
    /**
     * Returns the converted request value of this object.
     *
     * @return the request value of this object.
     */
   RequestBody toRequestValueForm() throws JSONException;
}
