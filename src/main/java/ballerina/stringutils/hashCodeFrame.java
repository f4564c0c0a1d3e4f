package ballerina.stringutils;

// Locals and resume state of hashCode; fields are accessed by name from compiled code.
public class hashCodeFrame {
        public org.ballerinalang.jvm.values.HandleValue _3;
        public boolean _syn0;
        public java.lang.String _1;
        /**
         * A long, matching the long _0 of hashCodeExternalFrame.
         */
        public long _0;
        public int state;
        public hashCodeFrame() {
        }
}
