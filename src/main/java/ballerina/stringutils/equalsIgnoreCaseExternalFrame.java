package ballerina.stringutils;

// Locals and resume state of the external equalsIgnoreCase call; fields are accessed by name from compiled code.
public class equalsIgnoreCaseExternalFrame {
        public java.lang.String $_param_jobject_var1_$;
        public org.ballerinalang.jvm.values.HandleValue _1;
        public boolean _0;
        public boolean _syn0;
        public org.ballerinalang.jvm.values.HandleValue _2;
        public boolean _syn1;
        /**
         * Primitive boolean, so it reads false rather than null on a frame nothing has written to
         * yet.
         */
        public boolean $_ret_jobject_var_$;
        public int state;
        public equalsIgnoreCaseExternalFrame() {
        }
}
