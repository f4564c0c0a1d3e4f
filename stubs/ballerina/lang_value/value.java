package ballerina.lang_value;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.MapValue;

// Stands in for the Ballerina library module ballerina/lang.value: its cloneReadOnly function.
public class value {

    // A copy of a mapping that can no longer be changed; the other values given here are strings and
    // nil, which never change, so they are given back as they are.
    public static Object cloneReadOnly(Strand strand, Object value, boolean valueIsTainted) {
        return value instanceof MapValue map ? map.copyReadOnly() : value;
    }
}
