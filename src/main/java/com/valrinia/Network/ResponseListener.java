/*
 * Callback for request outcomes. Network and Network_2 invoke only listenResponse(JSONObject) and
 * listenError.
 */
package com.valrinia.Network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseListener {

    void listenResponse(JSONObject response) throws JSONException;

    void listenResponse(JSONArray array) throws JSONException;

    void listenError(String error);

}
