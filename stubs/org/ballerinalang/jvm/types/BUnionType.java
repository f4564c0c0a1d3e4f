package org.ballerinalang.jvm.types;

import java.util.Arrays;
import java.util.stream.Collectors;

// Stands in for the Ballerina runtime's union type: a value belongs when it belongs to one of the members.
public class BUnionType extends BType {

    private final BType[] memberTypes;

    public BUnionType(BType[] memberTypes, int flags) {
        super(Arrays.stream(memberTypes).map(BType::getName).collect(Collectors.joining("|")), Object.class);
        this.memberTypes = memberTypes;
    }

    @Override
    public boolean holds(Object value) {
        return Arrays.stream(memberTypes).anyMatch(type -> type.holds(value));
    }
}
