/*
 * Callback that receives a check-call response, or null when the request fails.
 */
package com.alsanex.call;

import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.ResponseMain;

public interface CallCheckListener {
    void onCheckCallResult(ResponseMain<Data> responseMain);
}
