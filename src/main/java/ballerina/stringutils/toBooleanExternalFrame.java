package ballerina.stringutils;

// Locals and resume state of the external toBoolean call; fields are accessed by name from compiled code.
public class toBooleanExternalFrame {
        public java.lang.String $_param_jobject_var0_$;
        public org.ballerinalang.jvm.values.HandleValue _1;
        public boolean _0;
        public boolean _syn0;
        /**
         * A boxed Boolean, so it may be null, unlike the primitive _0.
         */
        public java.lang.Boolean $_ret_jobject_var_$;
        public int state;
        public toBooleanExternalFrame() {
        }
}
