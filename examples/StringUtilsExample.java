// Does the Ballerina runtime's part of starting the ballerina/stringutils module: makes a strand and
// calls each function of the module on the arguments TEXT PATTERN REPLACEMENT, a line a function.

import java.util.Arrays;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import ballerina.stringutils.natives;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ErrorValue;

public class StringUtilsExample {

    /**
     * Fewer than three arguments throws ArrayIndexOutOfBoundsException before any line is printed.
     */
    public static void main(String[] args) {
        String text = args[0];
        String pattern = args[1];
        String replacement = args[2];
        // One new strand serves every call. It is neither cancelled nor yielded, so each call runs
        // to its end instead of raising the cancelled error or stopping early.
        Strand strand = new Strand();
        // PATTERN is a regular expression for matches, replaceAll, replaceFirst and split, but
        // plain text for contains and replace.
        print("contains", () -> natives.contains(strand, text, true, pattern, true));
        print("equalsIgnoreCase", () -> natives.equalsIgnoreCase(strand, text, true, pattern, true));
        print("hashCode", () -> natives.hashCode(strand, text, true));
        print("lastIndexOf", () -> natives.lastIndexOf(strand, text, true, pattern, true));
        print("matches", () -> natives.matches(strand, text, true, pattern, true));
        print("replace", () -> natives.replace(strand, text, true, pattern, true, replacement, true));
        print("replaceAll", () -> natives.replaceAll(strand, text, true, pattern, true, replacement, true));
        print("replaceFirst", () -> natives.replaceFirst(strand, text, true, pattern, true, replacement, true));
        // The array value's members are joined with ", ". For example, TEXT a1b22c and PATTERN \d+
        // print "split a, b, c".
        print("split", () -> Arrays.stream(natives.split(strand, text, true, pattern, true).getValues())
                .map(String::valueOf).collect(Collectors.joining(", ")));
        print("toBoolean", () -> natives.toBoolean(strand, text, true));
    }

    // Prints the function's name and its result, or its error's message on a line of its own.
    private static void print(String name, Supplier<Object> call) {
        try {
            // The call runs inside the try, so a function that fails prints its message and the
            // rest still run. Only ErrorValue is caught; any other exception ends the program.
            System.out.println(name + " " + call.get());
        } catch (ErrorValue e) {
            System.out.println(name + " failed:");
            System.out.println(e.getMessage());
        }
    }
}
