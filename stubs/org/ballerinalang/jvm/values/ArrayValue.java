package org.ballerinalang.jvm.values;

// Stands in for the Ballerina runtime's array value.
public interface ArrayValue {

    // Sets the member at the index, growing the array to reach it.
    void add(long index, Object value);

    Object[] getValues();
}
