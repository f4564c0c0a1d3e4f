package ballerina.stringutils;

// Locals and resume state of lastIndexOf; fields are accessed by name from compiled code.
public class lastIndexOfFrame {
        public org.ballerinalang.jvm.values.HandleValue _6;
        public java.lang.String _1;
        public boolean _syn0;
        public org.ballerinalang.jvm.values.HandleValue _4;
        public boolean _syn1;
        public long _0;
        public java.lang.String _2;
        /**
         * Kept non-final, since a final field could not be written after the constructor runs.
         */
        public int state;
        public lastIndexOfFrame() {
        }
}
