package ballerina.java;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.HandleValue;

// Stands in for the Ballerina library module ballerina/java: its functions that turn a string into a
// handle and back.
public class ballerina_values_to_Java {

    public static HandleValue fromString(Strand strand, String value, boolean valueIsTainted) {
        return HandleValue.valueOfJ(value);
    }

    // The held value when it is a string, else nil (null).
    public static String toString(Strand strand, HandleValue handle, boolean handleIsTainted) {
        return handle.getValue() instanceof String value ? value : null;
    }
}
