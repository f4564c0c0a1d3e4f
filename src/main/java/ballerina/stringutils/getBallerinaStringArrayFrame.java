package ballerina.stringutils;

// Locals and resume state of getBallerinaStringArray; fields are accessed by name from compiled code.
public class getBallerinaStringArrayFrame {
        public java.lang.String[] $_param_jobject_var0_$;
        public org.ballerinalang.jvm.values.HandleValue _1;
        public boolean _syn0;
        public org.ballerinalang.jvm.values.ArrayValue _0;
        /**
         * Declared as ArrayValueImpl, narrower than the ArrayValue of _0; it must keep the type
         * that compiled code expects.
         */
        public org.ballerinalang.jvm.values.ArrayValueImpl $_ret_jobject_var_$;
        public int state;
        public getBallerinaStringArrayFrame() {
        }
}
