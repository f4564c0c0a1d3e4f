package org.ballerinalang.jvm.values;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.ballerinalang.jvm.types.BArrayType;

// Stands in for the Ballerina runtime's array value: its members in order, nil where none was set.
public class ArrayValueImpl implements ArrayValue {

    private final List<Object> values = new ArrayList<>();

    // A size of -1 is an open array, which starts empty.
    public ArrayValueImpl(BArrayType type, long size) {
        for (long i = 0; i < size; i++) {
            values.add(null);
        }
    }

    // A string[] value.
    public ArrayValueImpl(String[] values) {
        this.values.addAll(Arrays.asList(values));
    }

    @Override
    public void add(long index, Object value) {
        while (values.size() <= index) {
            values.add(null);
        }
        values.set((int) index, value);
    }

    @Override
    public Object[] getValues() {
        return values.toArray();
    }
}
