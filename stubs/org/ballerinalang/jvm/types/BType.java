package org.ballerinalang.jvm.types;

// Stands in for the Ballerina runtime's type: a named type whose values are the Java objects of one class.
public class BType {

    private final String name;
    private final Class<?> valueClass;

    public BType(String name, Class<?> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String getName() {
        return name;
    }

    // Whether the value belongs to this type.
    public boolean holds(Object value) {
        return valueClass.isInstance(value);
    }
}
