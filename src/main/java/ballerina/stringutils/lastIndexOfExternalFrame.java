package ballerina.stringutils;

// Locals and resume state of the external lastIndexOf call; fields are accessed by name from compiled code.
public class lastIndexOfExternalFrame {
        public org.ballerinalang.jvm.values.HandleValue _1;
        public boolean _syn0;
        public org.ballerinalang.jvm.values.HandleValue _2;
        public boolean _syn1;
        public java.lang.String $_param_jobject_var1_$;
        public long _0;
        /**
         * An int beside a long _0; copying from this field into _0 widens without loss.
         */
        public int $_ret_jobject_var_$;
        public int state;
        public lastIndexOfExternalFrame() {
        }
}
