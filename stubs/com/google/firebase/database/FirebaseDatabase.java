// Stand-in for Firebase Realtime Database (firebase-database not served): one in-memory JSON tree; writes fire the value/child listeners on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private static final Gson GSON = new Gson();

    /** Keys that are 32-bit integers come first in numeric order, then the rest as strings. */
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asInt(a);
            Integer ib = asInt(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private final Object lock = new Object();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    /** Null, or a TreeMap of String to node (TreeMap, Long, Double, String, Boolean). */
    private Object root;

    private static final class Registration {
        final DatabaseReference ref;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;

        Registration(DatabaseReference ref, ValueEventListener valueListener, ChildEventListener childListener) {
            this.ref = ref;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, join("", path));
    }

    /** The tree lives on this machine, so there is no connection to restore. */
    public void goOnline() {
    }

    // ---- listeners ----

    void addListener(DatabaseReference ref, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
        final Registration registration = new Registration(ref, valueListener, childListener);
        final Object current;
        synchronized (lock) {
            current = deepCopy(getAt(root, segments(ref.path)));
            if (!once) {
                registrations.add(registration);
            }
        }
        if (valueListener != null) {
            post(registration, once, new Runnable() {
                @Override
                public void run() {
                    registration.valueListener.onDataChange(new DataSnapshot(registration.ref, current));
                }
            });
        } else if (current instanceof Map) {
            String previous = null;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) current).entrySet()) {
                final String key = (String) entry.getKey();
                final Object child = entry.getValue();
                final String prev = previous;
                post(registration, false, new Runnable() {
                    @Override
                    public void run() {
                        registration.childListener.onChildAdded(new DataSnapshot(registration.ref.child(key), child), prev);
                    }
                });
                previous = key;
            }
        }
    }

    void removeListener(String path, Object listener) {
        for (Registration registration : registrations) {
            if (registration.ref.path.equals(path)
                    && (registration.valueListener == listener || registration.childListener == listener)) {
                registrations.remove(registration);
            }
        }
    }

    /** Runs the event on the main looper, unless the listener was removed in the meantime. */
    private void post(final Registration registration, final boolean once, final Runnable event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (once || registrations.contains(registration)) {
                    event.run();
                }
            }
        });
    }

    // ---- writes ----

    /** Applies all changes (absolute path to normalized value, null deletes) at once, then fires the events. */
    void write(Map<String, Object> changes) {
        List<Runnable> events = new ArrayList<>();
        synchronized (lock) {
            Map<Registration, Object> before = new HashMap<>();
            for (Registration registration : registrations) {
                for (String changed : changes.keySet()) {
                    if (related(registration.ref.path, changed)) {
                        before.put(registration, deepCopy(getAt(root, segments(registration.ref.path))));
                        break;
                    }
                }
            }
            for (Map.Entry<String, Object> change : changes.entrySet()) {
                root = setAt(root, segments(change.getKey()), 0, change.getValue());
            }
            for (Registration registration : registrations) {
                if (before.containsKey(registration)) {
                    Object after = deepCopy(getAt(root, segments(registration.ref.path)));
                    collectEvents(registration, before.get(registration), after, events);
                }
            }
        }
        for (Runnable event : events) {
            mainHandler.post(event);
        }
    }

    private void collectEvents(final Registration registration, Object before, final Object after, List<Runnable> events) {
        if (registration.valueListener != null) {
            if (!Objects.equals(before, after)) {
                events.add(guarded(registration, new Runnable() {
                    @Override
                    public void run() {
                        registration.valueListener.onDataChange(new DataSnapshot(registration.ref, after));
                    }
                }));
            }
            return;
        }
        final TreeMap<String, Object> oldChildren = children(before);
        final TreeMap<String, Object> newChildren = children(after);
        for (final Map.Entry<String, Object> entry : oldChildren.entrySet()) {
            if (!newChildren.containsKey(entry.getKey())) {
                events.add(guarded(registration, new Runnable() {
                    @Override
                    public void run() {
                        registration.childListener.onChildRemoved(new DataSnapshot(registration.ref.child(entry.getKey()), entry.getValue()));
                    }
                }));
            }
        }
        for (final Map.Entry<String, Object> entry : newChildren.entrySet()) {
            final String key = entry.getKey();
            final String previous = newChildren.lowerKey(key);
            if (!oldChildren.containsKey(key)) {
                events.add(guarded(registration, new Runnable() {
                    @Override
                    public void run() {
                        registration.childListener.onChildAdded(new DataSnapshot(registration.ref.child(key), entry.getValue()), previous);
                    }
                }));
            } else if (!Objects.equals(oldChildren.get(key), entry.getValue())) {
                events.add(guarded(registration, new Runnable() {
                    @Override
                    public void run() {
                        registration.childListener.onChildChanged(new DataSnapshot(registration.ref.child(key), entry.getValue()), previous);
                    }
                }));
            }
        }
    }

    private Runnable guarded(final Registration registration, final Runnable event) {
        return new Runnable() {
            @Override
            public void run() {
                if (registrations.contains(registration)) {
                    event.run();
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> children(Object node) {
        return node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<String, Object>(KEY_ORDER);
    }

    /** True when one path is the other or lies under it. */
    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    // ---- tree helpers ----

    static String join(String base, String relative) {
        StringBuilder sb = new StringBuilder(base);
        for (String segment : segments(relative)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(segment);
        }
        return sb.toString();
    }

    static String[] segments(String path) {
        List<String> out = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                out.add(segment);
            }
        }
        return out.toArray(new String[0]);
    }

    static Object getAt(Object node, String[] segments) {
        for (String segment : segments) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    private static Object setAt(Object node, String[] segments, int index, Object value) {
        if (index == segments.length) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof TreeMap ? children(node) : new TreeMap<String, Object>(KEY_ORDER);
        Object child = setAt(map.get(segments[index]), segments, index + 1, value);
        if (child == null) {
            map.remove(segments[index]);
        } else {
            map.put(segments[index], child);
        }
        return map.isEmpty() ? null : map;
    }

    private static Object deepCopy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            copy.put((String) entry.getKey(), deepCopy(entry.getValue()));
        }
        return copy;
    }

    private static Integer asInt(String key) {
        if (key.isEmpty() || key.length() > 11) {
            return null;
        }
        try {
            int value = Integer.parseInt(key);
            return String.valueOf(value).equals(key) ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- value conversion ----

    /** Turns what the app writes into tree form: maps, Long/Double, String, Boolean; objects via Gson. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return number((Number) value);
        }
        if (value instanceof Character || value instanceof Enum) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            if (value instanceof Collection) {
                items.addAll((Collection<?>) value);
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    items.add(Array.get(value, i));
                }
            }
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (int i = 0; i < items.size(); i++) {
                Object child = normalize(items.get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object number(Number number) {
        if (number instanceof Double || number instanceof Float) {
            double d = number.doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0E15) {
                return (long) d;
            }
            return d;
        }
        return number.longValue();
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                String text = primitive.getAsString();
                if (text.contains(".") || text.contains("e") || text.contains("E")) {
                    return number(primitive.getAsDouble());
                }
                return primitive.getAsLong();
            }
            return primitive.getAsString();
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    /** A map whose keys are 0..n with few gaps reads back as a list, as Firebase does. */
    private static boolean looksLikeArray(Map<?, ?> map) {
        int max = -1;
        for (Object key : map.keySet()) {
            Integer index = asInt((String) key);
            if (index == null || index < 0) {
                return false;
            }
            max = Math.max(max, index);
        }
        return max < 2 * map.size();
    }

    /** Plain Java form, as DataSnapshot.getValue() gives it: HashMap, ArrayList, Long, Double, String, Boolean. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        if (looksLikeArray(map)) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                int index = asInt((String) entry.getKey());
                while (list.size() < index) {
                    list.add(null);
                }
                list.add(toPlain(entry.getValue()));
            }
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            out.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return out;
    }

    private static JsonElement toJson(Object node) {
        if (node instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) node;
            if (looksLikeArray(map)) {
                JsonArray array = new JsonArray();
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    int index = asInt((String) entry.getKey());
                    while (array.size() < index) {
                        array.add((JsonElement) null);
                    }
                    array.add(toJson(entry.getValue()));
                }
                return array;
            }
            JsonObject object = new JsonObject();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                object.add((String) entry.getKey(), toJson(entry.getValue()));
            }
            return object;
        }
        if (node instanceof Boolean) {
            return new JsonPrimitive((Boolean) node);
        }
        if (node instanceof Number) {
            return new JsonPrimitive((Number) node);
        }
        return new JsonPrimitive(String.valueOf(node));
    }

    /** DataSnapshot.getValue(Class): plain values as they are, anything else mapped through Gson. */
    static <T> T toObject(Object node, Class<T> valueType) {
        if (node == null) {
            return null;
        }
        Object plain = toPlain(node);
        if (valueType.isInstance(plain) && !(plain instanceof Map) && !(plain instanceof List)) {
            return valueType.cast(plain);
        }
        return GSON.fromJson(toJson(node), valueType);
    }
}
