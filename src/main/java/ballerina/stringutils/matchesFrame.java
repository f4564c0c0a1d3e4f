package ballerina.stringutils;

// Locals and resume state of matches; fields are accessed by name from compiled code.
public class matchesFrame {
        public java.lang.String _2;
        public boolean _syn0;
        public java.lang.String _1;
        public boolean _syn1;
        public org.ballerinalang.jvm.values.HandleValue _4;
        public org.ballerinalang.jvm.values.HandleValue _6;
        public boolean _0;
        /**
         * Starts at 0, like every numeric field, when the frame is constructed.
         */
        public int state;
        public matchesFrame() {
        }
}
