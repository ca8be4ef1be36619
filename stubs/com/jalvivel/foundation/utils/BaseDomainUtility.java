// Stand-in for the foundation SDK's domain configuration: the JSON config the SDK keeps in its
// preferences under KEY_DOMAIN_JSON.
package com.jalvivel.foundation.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseDomainUtility {

    public static final String KEY_DOMAIN_JSON = "domain_json_str";

    private static final BaseDomainUtility INSTANCE = new BaseDomainUtility();

    public static BaseDomainUtility getInstance() {
        return INSTANCE;
    }

    public JSONObject getDomainJsonStr(Context context) throws JSONException {
        return new JSONObject(SpUtil.getStringValue(context, KEY_DOMAIN_JSON, "{}"));
    }
}
