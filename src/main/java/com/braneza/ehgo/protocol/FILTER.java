/*
 * Product-list filter, written as JSON with brand_id and category_id; org.json drops a key whose
 * value is null.
 */
package com.braneza.ehgo.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/** The product list's filter. */
public class FILTER {
	public String brand_id;
	public String category_id;

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("brand_id", brand_id);
		json.put("category_id", category_id);
		return json;
	}
}
