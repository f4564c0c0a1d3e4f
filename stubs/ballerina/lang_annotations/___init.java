package ballerina.lang_annotations;

import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.MapValue;

// Stands in for the Ballerina library module ballerina/lang.annotations: the types it defines.
public class ___init {

    // The record type of an error's details.
    public static final BType $type$$anonType$builtin$0 = new BType("$anonType$builtin$0", MapValue.class);
}
