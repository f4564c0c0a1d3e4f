package org.ballerinalang.jvm;

import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ErrorValue;

// Stands in for the Ballerina runtime's factory of the errors that it raises itself.
public class BallerinaErrors {

    public static ErrorValue createCancelledFutureError() {
        return new ErrorValue(BTypes.typeError, "FutureCancelled", null);
    }

    // An error carrying the message of the exception that a Java call threw.
    public static ErrorValue createInteropError(Throwable e) {
        ErrorValue error = new ErrorValue(BTypes.typeError, e.getMessage(), null);
        error.initCause(e);
        return error;
    }
}
