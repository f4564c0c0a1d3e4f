package org.ballerinalang.jvm.util.exceptions;

// Stands in for the Ballerina runtime's reasons of the errors that it raises itself.
public class BallerinaErrorReasons {

    public static final String JAVA_NULL_REFERENCE_ERROR = "JavaNullReferenceError";
}
