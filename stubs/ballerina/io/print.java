package ballerina.io;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;

// Stands in for the Ballerina library module ballerina/io: its sprintf function.
public class print {

    // The format filled with the values of the args.
    public static String sprintf(Strand strand, String format, boolean formatIsTainted, ArrayValue args,
            boolean argsIsTainted) {
        return String.format(format, args.getValues());
    }
}
