package ballerina.stringutils;

// Locals and resume state of the module init function; fields are accessed by name from compiled code.
public class ballerina_stringutils__init_Frame {
        public org.ballerinalang.jvm.values.MapValue _1;
        /**
         * Zero on a new frame, as Java does for every int field.
         */
        public int state;
        public java.lang.Object _0;
        public ballerina_stringutils__init_Frame() {
        }
}
