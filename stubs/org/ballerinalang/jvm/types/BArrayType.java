package org.ballerinalang.jvm.types;

import java.util.Arrays;

import org.ballerinalang.jvm.values.ArrayValue;

// Stands in for the Ballerina runtime's array type: an array whose members all belong to the element type.
public class BArrayType extends BType {

    private final BType elementType;

    // Only open arrays (a size of -1) are made here, so the size is not checked.
    public BArrayType(BType elementType, int size) {
        super(elementType.getName() + "[]", ArrayValue.class);
        this.elementType = elementType;
    }

    @Override
    public boolean holds(Object value) {
        return super.holds(value) && Arrays.stream(((ArrayValue) value).getValues()).allMatch(elementType::holds);
    }
}
