package org.ballerinalang.jvm.values;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ballerinalang.jvm.types.BType;

// Stands in for the Ballerina runtime's mapping value: the fields of a map or record of a type.
public class MapValue {

    private final BType type;
    private final Map<String, Object> fields;

    public MapValue(BType type) {
        this(type, new LinkedHashMap<>());
    }

    private MapValue(BType type, Map<String, Object> fields) {
        this.type = type;
        this.fields = fields;
    }

    // Sets a field; a read-only value throws UnsupportedOperationException.
    public void put(String name, Object value) {
        fields.put(name, value);
    }

    public Object get(String name) {
        return fields.get(name);
    }

    // A copy of the same type whose fields can no longer be changed.
    public MapValue copyReadOnly() {
        return new MapValue(type, Collections.unmodifiableMap(new LinkedHashMap<>(fields)));
    }
}
