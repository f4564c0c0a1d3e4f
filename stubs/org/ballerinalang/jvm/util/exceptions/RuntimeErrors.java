package org.ballerinalang.jvm.util.exceptions;

// Stands in for the Ballerina runtime's kinds of error, each with its message.
public enum RuntimeErrors {

    JAVA_NULL_REFERENCE("the Java object that was called is null");

    private final String message;

    RuntimeErrors(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
