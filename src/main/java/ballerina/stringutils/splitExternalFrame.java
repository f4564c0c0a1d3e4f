package ballerina.stringutils;

// Locals and resume state of the external split call; fields are accessed by name from compiled code.
public class splitExternalFrame {
        public java.lang.String $_param_jobject_var1_$;
        public org.ballerinalang.jvm.values.HandleValue _1;
        public boolean _syn0;
        public org.ballerinalang.jvm.values.HandleValue _2;
        public boolean _syn1;
        public org.ballerinalang.jvm.values.HandleValue _0;
        /**
         * A Java String array, distinct from the ArrayValue _0 in splitFrame; neither type can be
         * assigned to the other.
         */
        public java.lang.String[] $_ret_jobject_var_$;
        public int state;
        public splitExternalFrame() {
        }
}
