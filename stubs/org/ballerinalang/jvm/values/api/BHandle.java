package org.ballerinalang.jvm.values.api;

// Stands in for the Ballerina runtime's handle API: a Ballerina value that holds a Java object.
public interface BHandle {

    Object getValue();
}
