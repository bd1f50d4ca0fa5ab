/*
 * Callback for an export's outcome: JSON info on success, otherwise code and message.
 */
package app.player;

import org.json.JSONObject;

public interface ExportListener {

    void onSuccess(JSONObject movieInfo);

    void onError(int errorCode, String errorMsg);
}
