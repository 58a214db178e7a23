/*
 * Holds one user's stats report: addStatFromGlobalJson stores the report's JSON array text, then
 * hands each array element to StatsBuilderFactory.parseObject and keeps every typed entry it
 * returns. getStatsForClass later filters those entries by class. Repeated calls replace the
 * stored text but append to the existing entries.
 */
package com.calvofen.android.media.stats;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalStats extends AbstractStats<JSONArray> {
    private static final String TAG = LocalStats.class.getSimpleName();
    public String userId;

    private List<HashMap<String, Object>> jsonResult;


    private List<AbstractStats<JSONObject>> stats = new ArrayList<>();

    public LocalStats(String userId) {
        this();
        this.userId = userId;
    }

    private LocalStats() {
    }


    public void addStatFromGlobalJson(String raw) {
        // Stored first because toJson below reads the array back from this text.
        setRawJson(raw);

        try {
            ObjectMapper mapper = new ObjectMapper();
            jsonResult = mapper.readValue(raw, ArrayList.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONArray array = toJson();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Elements with an unknown type or that fail to decode come back null and are
                    // skipped.
                    AbstractStats<JSONObject> sub_stat = StatsBuilderFactory.parseObject(
                            array.getJSONObject(i)
                    );
                    if (null != sub_stat) {
                        stats.add(sub_stat);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public <STATS> List<STATS> getStatsForClass(Class<STATS> clazz) {
        List<STATS> res = new ArrayList<>();
        for (AbstractStats<JSONObject> data : stats) {
            // isAssignableFrom also matches subclasses, so passing AbstractStats.class returns
            // every entry, in insertion order.
            if (clazz.isAssignableFrom(data.getClass())) {
                res.add((STATS) data);
            }
        }
        return res;
    }

    public String getUserId() {
        return userId;
    }


    @Override
    public JSONArray toJson() throws JSONException {
        return new JSONArray(getRawJson());
    }

}
