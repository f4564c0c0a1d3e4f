package ballerina.lang_annotations;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.MapValue;

// Stands in for the Ballerina library module ballerina/lang.annotations: a value of the record type of
// an error's details.
public class $value$_anonType_builtin_0 extends MapValue {

    public $value$_anonType_builtin_0(BType type) {
        super(type);
    }

    // Sets the record's default fields: its fields, the message and the cause, are optional and have
    // no default, so a new record stays empty.
    public static void $init(Strand strand, MapValue record) {
    }
}
