/*
 * Tests the module's string functions the way the runtime calls them: a strand first, then each
 * argument followed by its taint flag. Most tests check a result against plain Java string
 * behaviour. The last four set strand state first (cancel, yielded, blocked on an extern call) and
 * check the error raised or the frame saved.
 */
package ballerina.stringutils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.PatternSyntaxException;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.util.exceptions.BallerinaErrorReasons;
import org.ballerinalang.jvm.util.exceptions.RuntimeErrors;
import org.ballerinalang.jvm.values.ErrorValue;
import org.junit.jupiter.api.Test;

// Calls the module's functions on a strand the way the Ballerina runtime does.
class NativesTest {

    /**
     * Under JUnit's default per-method lifecycle, each test gets a new strand, so flags set by one
     * test don't carry into the next.
     */
    private final Strand strand = new Strand();

    @Test
    void contains() {
        assertTrue(natives.contains(strand, "hello world", true, "o w", true));
    }

    @Test
    void equalsIgnoreCase() {
        assertTrue(natives.equalsIgnoreCase(strand, "Hello", true, "hELLO", true));
    }

    @Test
    void hashCodeOfString() {
        assertEquals("hello".hashCode(), natives.hashCode(strand, "hello", true));
    }

    @Test
    void lastIndexOf() {
        // The last "bc" in "abcabcabc" starts at index 7.
        assertEquals(7, natives.lastIndexOf(strand, "abcabcabc", true, "bc", true));
    }

    @Test
    void matches() {
        assertTrue(natives.matches(strand, "a1b22c", true, "[a-c\\d]+", true));
    }

    @Test
    void replace() {
        // The pattern is matched literally, so only the two dots change; read as a regex, "."
        // would replace every character.
        assertEquals("a#b#", natives.replace(strand, "a.b.", true, ".", true, "#", true));
    }

    @Test
    void replaceAll() {
        // "\d+" matches "22" as one run, so it becomes a single "#".
        assertEquals("a#b#c", natives.replaceAll(strand, "a1b22c", true, "\\d+", true, "#", true));
    }

    @Test
    void replaceFirst() {
        assertEquals("a#b22c", natives.replaceFirst(strand, "a1b22c", true, "\\d+", true, "#", true));
    }

    @Test
    void split() {
        assertArrayEquals(new Object[]{"a", "b", "c"}, natives.split(strand, "a1b22c", true, "\\d+", true).getValues());
    }

    @Test
    void toBoolean() {
        assertTrue(natives.toBoolean(strand, "TRUE", true));
        // Any text other than a case-insensitive "true" gives false, not an error.
        assertFalse(natives.toBoolean(strand, "yes", true));
    }

    @Test
    void cancelledStrandThrowsTheCancelledFutureError() {
        strand.cancel = true;
        ErrorValue error = assertThrows(ErrorValue.class, () -> natives.contains(strand, "abc", true, "b", true));
        assertEquals(BallerinaErrors.createCancelledFutureError().getMessage(), error.getMessage());
    }

    @Test
    void yieldedCallSavesItsFrameAndResumesFromIt() {
        // While yielded, the call returns 0, sets resumeIndex to 1 and keeps its state in
        // frames[0].
        strand.setYielded(true);
        assertEquals(0, natives.lastIndexOf(strand, "abcb", true, "b", true));
        assertEquals(1, strand.resumeIndex);
        assertInstanceOf(lastIndexOfFrame.class, strand.frames[0]);

        strand.setYielded(false);
        // The resumed call ignores its null arguments and finishes from the saved frame: the last
        // "b" in "abcb" is at 3.
        assertEquals(3, natives.lastIndexOf(strand, null, false, null, false));
        assertEquals(0, strand.resumeIndex);
    }

    @Test
    void javaErrors() {
        ErrorValue nullReference = assertThrows(ErrorValue.class, () -> natives.hashCode(strand, null, true));
        assertEquals(BallerinaErrorReasons.JAVA_NULL_REFERENCE_ERROR, nullReference.getMessage());
        assertEquals(RuntimeErrors.JAVA_NULL_REFERENCE.getMessage(), nullReference.getDetails().get("message"));

        // An invalid regex gives an error carrying the PatternSyntaxException message that Java
        // produces for the same pattern.
        ErrorValue interop = assertThrows(ErrorValue.class, () -> natives.matches(strand, "a(b", true, "(", true));
        assertEquals(assertThrows(PatternSyntaxException.class, () -> "a(b".matches("(")).getMessage(),
                interop.getMessage());
    }

    @Test
    void replaceFailsWhenTheJavaCallGivesNoString() {
        // A blocked extern call whose return value is null makes replace fail with a message
        // naming the pattern and the text.
        strand.blockedOnExtern = true;
        strand.returnValue = null;
        ErrorValue error = assertThrows(ErrorValue.class, () -> natives.replace(strand, "abc", true, "b", true, "x", true));
        assertEquals("error occurred while replacing 'b' in 'abc' ", error.getMessage());
    }
}
