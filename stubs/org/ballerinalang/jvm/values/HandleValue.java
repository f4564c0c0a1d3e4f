package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.values.api.BHandle;

// Stands in for the Ballerina runtime's handle value: a Java object, or null, held as a Ballerina value.
public class HandleValue implements BHandle {

    private final Object value;

    private HandleValue(Object value) {
        this.value = value;
    }

    public static HandleValue valueOfJ(Object value) {
        return new HandleValue(value);
    }

    @Override
    public Object getValue() {
        return value;
    }
}
