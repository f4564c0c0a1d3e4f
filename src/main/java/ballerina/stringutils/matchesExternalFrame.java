package ballerina.stringutils;

// Locals and resume state of the external matches call; fields are accessed by name from compiled code.
public class matchesExternalFrame {
        public java.lang.String $_param_jobject_var1_$;
        public org.ballerinalang.jvm.values.HandleValue _1;
        public boolean _syn0;
        public org.ballerinalang.jvm.values.HandleValue _2;
        public boolean _syn1;
        /**
         * A primitive boolean cannot hold null; it reads false until something writes it.
         */
        public boolean $_ret_jobject_var_$;
        public boolean _0;
        public int state;
        public matchesExternalFrame() {
        }
}
