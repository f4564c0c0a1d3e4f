package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.types.BType;

// Stands in for the Ballerina runtime's error value: an unchecked exception whose message is the
// error's reason, with the error's details.
public class ErrorValue extends RuntimeException {

    private final MapValue details;

    public ErrorValue(BType type, String reason, MapValue details) {
        super(reason);
        this.details = details;
    }

    public MapValue getDetails() {
        return details;
    }
}
