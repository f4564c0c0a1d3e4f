package org.ballerinalang.jvm;

import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ErrorValue;

// Stands in for the Ballerina runtime's type checker: checks values against types and converts the
// values that the runtime hands back to Java.
public class TypeChecker {

    public static boolean checkIsType(Object value, BType type) {
        return type.holds(value);
    }

    // Gives the value back, or throws an error when it does not belong to the type.
    public static Object checkCast(Object value, BType type) {
        if (!type.holds(value)) {
            String from = value == null ? "()" : value.getClass().getName();
            throw new ErrorValue(BTypes.typeError,
                    "incompatible types: '" + from + "' cannot be cast to '" + type.getName() + "'", null);
        }
        return value;
    }

    public static boolean anyToJBoolean(Object value) {
        return (Boolean) value;
    }

    public static int anyToJInt(Object value) {
        return ((Number) value).intValue();
    }

    public static boolean anyToBoolean(Object value) {
        return anyToJBoolean(value);
    }
}
