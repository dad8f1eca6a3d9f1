package dk.alrorio.wordfeudaid;

import org.json.JSONException;
import org.json.JSONObject;

public final class Response {
	
	public String status = "fail";
	public JSONObject content;
	
	/**
	 * A reply without "status" keeps "fail" and null content.
	 */
	public Response(JSONObject object) {
		try {
			status = object.getString("status");
			content = object.optJSONObject("content");
		} catch (JSONException e) {}
	}
}
