package org.ballerinalang.jvm.util.exceptions;

import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;

// Stands in for the Ballerina runtime's helper that makes its own errors.
public class BLangExceptionHelper {

    // An error with the reason, whose details hold the kind of error's message.
    public static ErrorValue getRuntimeException(String reason, RuntimeErrors error) {
        MapValue details = new MapValue(BTypes.typeMap);
        details.put("message", error.getMessage());
        return new ErrorValue(BTypes.typeError, reason, details);
    }
}
