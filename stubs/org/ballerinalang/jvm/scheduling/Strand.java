package org.ballerinalang.jvm.scheduling;

// Stands in for the Ballerina runtime's strand: the state a function runs on, with the stack of
// frames that a yielded call saves and a resumed call takes back.
public class Strand {

    public boolean cancel;
    public int resumeIndex;
    // One frame for each nested call that yielded, the innermost first.
    public Object[] frames = new Object[100];
    public boolean blockedOnExtern;
    public Object returnValue;
    private boolean yielded;

    public boolean isYielded() {
        return yielded;
    }

    public boolean isBlockedOnExtern() {
        return blockedOnExtern;
    }

    // The scheduler's side: marks the strand yielded, or lifts the mark to let it resume.
    public void setYielded(boolean yielded) {
        this.yielded = yielded;
    }
}
