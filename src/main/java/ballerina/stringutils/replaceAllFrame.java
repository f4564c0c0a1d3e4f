/*
 * A passive holder with only public fields and a no-argument constructor, so it has no behavior of
 * its own. Values are written into it and read back out by the code that uses it, so each field's
 * name and type must stay exactly as that code expects.
 */
package ballerina.stringutils;

// Locals and resume state of replaceAll; fields are accessed by name from compiled code.
public class replaceAllFrame {
        public org.ballerinalang.jvm.values.MapValue _33;
        public java.lang.String _3;
        public long _31;
        public org.ballerinalang.jvm.values.HandleValue _4;
        public java.lang.Object _12;
        public boolean _syn0;
        public org.ballerinalang.jvm.values.HandleValue _8;
        public java.lang.String _0;
        public boolean _15;
        public boolean _syn2;
        public long _23;
        public java.lang.Object _24;
        public long _27;
        public java.lang.String _2;
        public org.ballerinalang.jvm.values.ErrorValue _19;
        public org.ballerinalang.jvm.values.MapValue _34;
        public java.lang.Object _25;
        public java.lang.String _21;
        public java.lang.Object _28;
        public org.ballerinalang.jvm.values.HandleValue _6;
        public boolean _syn1;
        public java.lang.Object _37;
        public org.ballerinalang.jvm.values.HandleValue _10;
        public java.lang.Object _29;
        public org.ballerinalang.jvm.values.ArrayValue _22;
        public java.lang.String _1;
        public java.lang.String _32;
        /**
         * Holds 0 after construction, like every numeric field in this frame.
         */
        public int state;
        /**
         * Assigns nothing, so references start null, numbers zero and booleans false until the
         * frame is filled in.
         */
        public replaceAllFrame() {
        }
}
