package ballerina.stringutils;

// Locals and resume state of split; fields are accessed by name from compiled code.
public class splitFrame {
        public java.lang.String _2;
        public org.ballerinalang.jvm.values.HandleValue _3;
        public boolean _syn0;
        public org.ballerinalang.jvm.values.HandleValue _5;
        public boolean _syn1;
        public org.ballerinalang.jvm.values.HandleValue _7;
        /**
         * An ArrayValue, where splitExternalFrame holds its result as String[]; a value passed
         * between them must be converted.
         */
        public org.ballerinalang.jvm.values.ArrayValue _0;
        public java.lang.String _1;
        public int state;
        public splitFrame() {
        }
}
