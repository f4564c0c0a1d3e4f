package ballerina.stringutils;

// Locals and resume state of the external replace call; fields are accessed by name from compiled code.
public class replaceExternalFrame {
        public org.ballerinalang.jvm.values.HandleValue _1;
        public org.ballerinalang.jvm.values.HandleValue _2;
        public boolean _syn0;
        public org.ballerinalang.jvm.values.HandleValue _3;
        public java.lang.CharSequence $_param_jobject_var2_$;
        public org.ballerinalang.jvm.values.HandleValue _0;
        public boolean _syn1;
        /**
         * CharSequence here, unlike the String parameters in replaceAllExternalFrame; fields link
         * by exact type, so the two are not interchangeable.
         */
        public java.lang.CharSequence $_param_jobject_var1_$;
        public boolean _syn2;
        public java.lang.String $_ret_jobject_var_$;
        public int state;
        public replaceExternalFrame() {
        }
}
