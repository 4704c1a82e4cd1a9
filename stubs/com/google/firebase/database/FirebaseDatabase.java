// Stand-in for Firebase Realtime Database (com.google.firebase.database), which the registry does
// not serve. One in-memory tree per process: values live under slash-separated paths, writes made
// through any reference reach the value and child listeners of every other, and callbacks arrive on
// the main thread as the real client delivers them. ".info/connected" is true while online;
// goOffline() runs the writes queued with onDisconnect() and turns it false.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final String INFO = ".info";
    static final Gson GSON = new Gson();

    /** Children are ordered as the real database orders keys: integer keys first, by value. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIndex(a);
        Integer ib = asIndex(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private static FirebaseDatabase instance;

    /** The tree: a read-only map per inner node, replaced (never changed) on each write. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final List<List<String>> onDisconnectRemovals = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
                // .info/connected is true from the start here, while the real client reports false
                // until it has reached the server.
                setConnected(true);
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, parsePath(path));
    }

    /** Drops the connection: the queued onDisconnect writes run and .info/connected turns false. */
    public void goOffline() {
        List<List<String>> queued;
        synchronized (this) {
            queued = new ArrayList<>(onDisconnectRemovals);
            onDisconnectRemovals.clear();
        }
        for (List<String> path : queued) {
            write(path, null, null);
        }
        setConnected(false);
    }

    public void goOnline() {
        setConnected(true);
    }

    private void setConnected(boolean connected) {
        Map<String, Object> info = new TreeMap<>(KEY_ORDER);
        info.put("connected", connected);
        synchronized (this) {
            root = with(root, Collections.singletonList(INFO), 0, Collections.unmodifiableMap(info));
            dispatchChanges();
        }
    }

    // ----- writes -----

    /** The listener hears that the removal is queued, as the server confirms it at once. */
    void queueOnDisconnectRemove(List<String> path, DatabaseReference.CompletionListener listener) {
        checkWritable(path);
        synchronized (this) {
            onDisconnectRemovals.add(path);
        }
        complete(path, listener);
    }

    void write(List<String> path, Object value, DatabaseReference.CompletionListener listener) {
        checkWritable(path);
        Object node = normalize(value);
        synchronized (this) {
            root = withWrite(root, path, node);
            dispatchChanges();
        }
        complete(path, listener);
    }

    void update(List<String> path, Map<String, Object> values, DatabaseReference.CompletionListener listener) {
        checkWritable(path);
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            List<String> target = new ArrayList<>(path);
            target.addAll(parsePath(entry.getKey()));
            writes.put(target, normalize(entry.getValue()));
        }
        synchronized (this) {
            Object next = root;
            // Entries apply one after another, so a later key overwrites what an earlier,
            // overlapping key wrote; the real client refuses such an update with a
            // DatabaseException when one path is an ancestor of another.
            for (Map.Entry<List<String>, Object> write : writes.entrySet()) {
                next = withWrite(next, write.getKey(), write.getValue());
            }
            root = next;
            dispatchChanges();
        }
        complete(path, listener);
    }

    private void complete(List<String> path, DatabaseReference.CompletionListener listener) {
        if (listener == null) return;
        DatabaseReference ref = new DatabaseReference(this, path);
        // The listener is posted right after the local change, with a null error, whereas the real
        // client calls it only once the server acknowledges the write.
        mainHandler.post(() -> listener.onComplete(null, ref));
    }

    private static void checkWritable(List<String> path) {
        if (!path.isEmpty() && path.get(0).equals(INFO)) {
            throw new DatabaseException("Invalid write location: /" + String.join("/", path));
        }
    }

    /** Returns a copy of node with the value at path (from index i) replaced; empty maps vanish. */
    @SuppressWarnings("unchecked")
    private static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        String key = path.get(i);
        Object child = with(copy.get(key), path, i + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : Collections.unmodifiableMap(copy);
    }

    /** A write at the root replaces the user's data but keeps the .info node. */
    @SuppressWarnings("unchecked")
    private Object withWrite(Object node, List<String> path, Object value) {
        Object next = with(node, path, 0, value);
        if (path.isEmpty() && root instanceof Map) {
            next = with(next, Collections.singletonList(INFO), 0, ((Map<String, Object>) root).get(INFO));
        }
        return next;
    }

    // ----- reads -----

    synchronized Object read(List<String> path) {
        return nodeAt(root, path);
    }

    @SuppressWarnings("unchecked")
    static Object nodeAt(Object node, List<String> path) {
        if (path.isEmpty() && node instanceof Map && ((Map<String, Object>) node).containsKey(INFO)) {
            Map<String, Object> copy = new TreeMap<>(KEY_ORDER);
            copy.putAll((Map<String, Object>) node);
            copy.remove(INFO);
            return copy.isEmpty() ? null : Collections.unmodifiableMap(copy);
        }
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    // ----- listeners -----

    private static final class Registration {
        final List<String> path;
        final Object listener;
        Object lastNode;
        volatile boolean removed;

        Registration(List<String> path, Object listener, Object lastNode) {
            this.path = path;
            this.listener = listener;
            this.lastNode = lastNode;
        }
    }

    synchronized void addValueListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener, nodeAt(root, path));
        registrations.add(registration);
        DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, path), registration.lastNode);
        post(registration, () -> listener.onDataChange(snapshot));
    }

    synchronized void addChildListener(List<String> path, ChildEventListener listener) {
        Registration registration = new Registration(path, listener, nodeAt(root, path));
        registrations.add(registration);
        diffChildren(registration, null, registration.lastNode);
    }

    void readOnce(List<String> path, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, path), read(path));
        mainHandler.post(() -> listener.onDataChange(snapshot));
    }

    synchronized void removeListener(List<String> path, Object listener) {
        Iterator<Registration> iterator = registrations.iterator();
        while (iterator.hasNext()) {
            Registration registration = iterator.next();
            if (registration.listener == listener && registration.path.equals(path)) {
                registration.removed = true;
                iterator.remove();
            }
        }
    }

    /** Called under the lock after each write: each listener whose data differs hears of it. */
    private void dispatchChanges() {
        for (Registration registration : registrations) {
            Object node = nodeAt(root, registration.path);
            Object last = registration.lastNode;
            if (node == last || Objects.equals(node, last)) continue;
            registration.lastNode = node;
            if (registration.listener instanceof ValueEventListener) {
                ValueEventListener listener = (ValueEventListener) registration.listener;
                DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, registration.path), node);
                post(registration, () -> listener.onDataChange(snapshot));
            } else {
                diffChildren(registration, last, node);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void diffChildren(Registration registration, Object oldNode, Object newNode) {
        ChildEventListener listener = (ChildEventListener) registration.listener;
        Map<String, Object> before = oldNode instanceof Map ? (Map<String, Object>) oldNode : Collections.emptyMap();
        Map<String, Object> after = newNode instanceof Map ? (Map<String, Object>) newNode : Collections.emptyMap();
        DatabaseReference parent = new DatabaseReference(this, registration.path);
        for (Map.Entry<String, Object> entry : before.entrySet()) {
            if (!after.containsKey(entry.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(parent.child(entry.getKey()), entry.getValue());
                post(registration, () -> listener.onChildRemoved(snapshot));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> entry : after.entrySet()) {
            String previousKey = previous;
            previous = entry.getKey();
            Object old = before.get(entry.getKey());
            if (Objects.equals(old, entry.getValue())) continue;
            DataSnapshot snapshot = new DataSnapshot(parent.child(entry.getKey()), entry.getValue());
            if (old == null) post(registration, () -> listener.onChildAdded(snapshot, previousKey));
            else post(registration, () -> listener.onChildChanged(snapshot, previousKey));
        }
    }

    private void post(Registration registration, Runnable callback) {
        mainHandler.post(() -> {
            if (!registration.removed) callback.run();
        });
    }

    // ----- paths and values -----

    static List<String> parsePath(String path) {
        List<String> segments = new ArrayList<>();
        if (path == null) return segments;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            boolean info = segments.isEmpty() && segment.equals(INFO);
            if (!info && containsForbidden(segment)) {
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            segments.add(segment);
        }
        return segments;
    }

    private static boolean containsForbidden(String key) {
        for (char c : key.toCharArray()) {
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']') return true;
        }
        return false;
    }

    private static Integer asIndex(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    /** Turns a written value into tree form: maps, String, Long, Double, Boolean, or null. */
    @SuppressWarnings("unchecked")
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) return number((Number) value);
        // Characters and enums become strings here, whereas the real client refuses a Character
        // and writes an enum by its name() rather than its toString().
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof JsonElement) return fromJson((JsonElement) value);
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) value).entrySet()) {
                String key = String.valueOf(entry.getKey());
                if (key.isEmpty() || key.contains("/") || containsForbidden(key)) {
                    throw new DatabaseException("Invalid key: " + key
                            + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
                }
                Object child = normalize(entry.getValue());
                if (child != null) map.put(key, child);
            }
            return map.isEmpty() ? null : Collections.unmodifiableMap(map);
        }
        // Arrays become index-keyed maps just as lists do, whereas the real client rejects arrays
        // and asks for a List instead.
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            if (value instanceof Collection) items.addAll((Collection<Object>) value);
            else for (int i = 0; i < Array.getLength(value); i++) items.add(Array.get(value, i));
            Map<String, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < items.size(); i++) map.put(String.valueOf(i), items.get(i));
            return normalize(map);
        }
        // Other objects are mapped by Gson from their fields, whereas the real client maps them
        // through their public getters and fields with its own class mapper.
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
            return normalize(map);
        }
        if (json.isJsonArray()) {
            List<Object> items = new ArrayList<>();
            for (JsonElement item : (JsonArray) json) items.add(item);
            return normalize(items);
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isNumber()) return number(primitive.getAsNumber());
        return primitive.getAsString();
    }

    /** Whole numbers come back as Long, others as Double, as the real database returns them. */
    private static Object number(Number number) {
        if (number instanceof Long || number instanceof Integer || number instanceof Short
                || number instanceof Byte) {
            return number.longValue();
        }
        try {
            return Long.parseLong(number.toString());
        } catch (NumberFormatException notWhole) {
            double d = number.doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15) return (long) d;
            return d;
        }
    }

    /** The value handed to the app: HashMap per node, ArrayList where keys run 0, 1, 2... */
    @SuppressWarnings("unchecked")
    static Object export(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = (Map<String, Object>) node;
        // Only keys that run 0, 1, 2… in order, with no gap, make a list here. The real client
        // also returns a list when more than half of the indices up to the largest integer key are
        // present, with nulls in the gaps; the same sparse map comes back as a HashMap here.
        boolean list = true;
        int index = 0;
        for (String key : map.keySet()) {
            if (!key.equals(String.valueOf(index++))) {
                list = false;
                break;
            }
        }
        if (list) {
            List<Object> items = new ArrayList<>();
            for (Object child : map.values()) items.add(export(child));
            return items;
        }
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) copy.put(entry.getKey(), export(entry.getValue()));
        return copy;
    }
}
