package ballerina.stringutils;

// Locals and resume state of toBoolean; fields are accessed by name from compiled code.
public class toBooleanFrame {
        public org.ballerinalang.jvm.values.HandleValue _3;
        public java.lang.String _1;
        /**
         * Primitive, so it holds false on a new frame.
         */
        public boolean _0;
        public boolean _syn0;
        public int state;
        public toBooleanFrame() {
        }
}
