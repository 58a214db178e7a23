/*
 * Converts between JSON text and plain Java values using org.json. serialize writes strings,
 * numbers, booleans and null directly, and sends maps and collections to writeValue, which walks
 * them recursively into a JSONStringer. deserialize and deserializeMap parse text and pass the
 * result through unwrap. unwrap turns JSON objects into HashMaps, arrays into ArrayLists and JSON
 * null into Java null at every depth. Where org.json throws JSONException, it is rethrown as
 * IOException.
 */
package com.google.firebase.database.json;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

public class JsonConverter {
  public static String serialize(Object object) throws IOException {
    if (object == null) {
      return "null";
    } else if (object instanceof String) {
      return JSONObject.quote((String) object);
    } else if (object instanceof Number) {
      try {
        // Non-finite values such as NaN make numberToString throw, which surfaces as an
        // IOException.
        return JSONObject.numberToString((Number) object);
      } catch (JSONException e) {
        throw new IOException("Could not serialize number", e);
      }
    } else if (object instanceof Boolean) {
      return ((Boolean) object).booleanValue() ? "true" : "false";
    } else {
      try {
        JSONStringer stringer = new JSONStringer();
        writeValue(object, stringer);
        return stringer.toString();
      } catch (JSONException e) {
        throw new IOException("Failed to serialize JSON", e);
      }
    }
  }

  public static String serializeMap(Map<String, Object> update) throws IOException {
    return JsonConverter.serialize(update);
  }

  private static List<Object> toList(JSONArray array) throws JSONException {
    int length = array.length();
    List<Object> result = new ArrayList<Object>(length);
    for (int i = 0; i < length; i++) {
      Object entry = array.get(i);
      result.add(unwrap(entry));
    }
    return result;
  }

  public static Map<String, Object> deserializeMap(String json) throws IOException {
    try {
      JSONObject object = new JSONObject(json);
      return toMap(object);
    } catch (JSONException e) {
      throw new IOException(e);
    }
  }

  /**
   * A HashMap does not keep the key order of the JSON text.
   */
  private static Map<String, Object> toMap(JSONObject object) throws JSONException {
    Map<String, Object> map = new HashMap<String, Object>(object.length());
    Iterator<String> keys = object.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      Object value = object.get(key);
      map.put(key, unwrap(value));
    }
    return map;
  }

  @SuppressWarnings("unchecked") // map, collection untyped
  private static void writeValue(Object value, JSONStringer stringer)
      throws IOException, JSONException {
    // Map keys are cast to String, so a map with other key types throws ClassCastException when a
    // key is written. Values that are neither maps nor collections go to stringer.value.
    if (value instanceof Map) {
      stringer.object();
      Map<String, Object> map = (Map<String, Object>) value;
      for (Map.Entry<String, Object> entry : map.entrySet()) {
        stringer.key(entry.getKey());
        writeValue(entry.getValue(), stringer);
      }
      stringer.endObject();
    } else if (value instanceof Collection) {
      Collection<Object> collection = (Collection<Object>) value;
      stringer.array();
      for (Object v : collection) {
        writeValue(v, stringer);
      }
      stringer.endArray();
    } else {
      stringer.value(value);
    }
  }

  /**
   * Called on every parsed value so that nested containers are converted too. Anything other than
   * an object, an array or JSONObject.NULL is returned unchanged.
   */
  private static Object unwrap(Object value) throws JSONException {
    if (value instanceof JSONObject) {
      return toMap((JSONObject) value);
    } else if (value instanceof JSONArray) {
      return toList((JSONArray) value);
    } else if (value.equals(JSONObject.NULL)) {
      return null;
    }
    return value;
  }

  public static Object deserialize(String json) throws IOException {
    try {
      // nextValue reads one value of any type, so a bare 5 or true is accepted here, unlike
      // deserializeMap, which needs an object.
      JSONTokener tokener = new JSONTokener(json);
      return unwrap(tokener.nextValue());
    } catch (JSONException e) {
      throw new IOException(e);
    }
  }
}
