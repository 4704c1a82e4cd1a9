// Stand-in for Firebase Realtime Database (com.google.firebase.database), which the registry does
// not serve: the value at a location at one moment. getValue(Class) maps it onto the app's model
// classes through Gson, so their @SerializedName names are the keys in the tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** String, Long, Double, Boolean, HashMap or ArrayList; null where nothing is stored. */
    public Object getValue() {
        return FirebaseDatabase.export(node);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        Object value = getValue();
        if (value == null) return null;
        Class<?> boxed = box(valueType);
        if (boxed.isInstance(value)) return (T) value;
        try {
            // Firebase does not use Gson for this: its own class mapper reads public fields and
            // getters, honours @PropertyName and ignores @SerializedName.
            return (T) FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), boxed);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName()
                    + " to type " + valueType.getName(), e);
        }
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        Object childNode = FirebaseDatabase.nodeAt(node, FirebaseDatabase.parsePath(path));
        return new DataSnapshot(childRef, childNode);
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        if (!(node instanceof Map)) return Collections.emptyList();
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
            children.add(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
        }
        return children;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == int.class) return Integer.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
