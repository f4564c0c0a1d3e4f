package ballerina.stringutils;

// Locals and resume state of the external hashCode call; fields are accessed by name from compiled code.
public class hashCodeExternalFrame {
        public org.ballerinalang.jvm.values.HandleValue _1;
        public boolean _syn0;
        public long _0;
        /**
         * Declared int while _0 is long; changing either type breaks field linkage.
         */
        public int $_ret_jobject_var_$;
        public int state;
        public hashCodeExternalFrame() {
        }
}
