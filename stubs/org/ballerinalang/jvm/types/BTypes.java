package org.ballerinalang.jvm.types;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;

// Stands in for the Ballerina runtime's predefined types.
public class BTypes {

    public static final BType typeString = new BType("string", String.class);
    public static final BType typeHandle = new BType("handle", HandleValue.class);
    public static final BType typeError = new BType("error", ErrorValue.class);
    public static final BType typeMap = new BType("map", MapValue.class);
    // Every value but an error, nil included.
    public static final BType typeAny = new BType("any", Object.class) {
        @Override
        public boolean holds(Object value) {
            return !(value instanceof ErrorValue);
        }
    };
}
