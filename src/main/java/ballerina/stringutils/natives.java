/*
 * Gives Ballerina code string utilities by passing values through to java.lang.String. Each public
 * wrapper turns its strings into handles with ballerina_values_to_Java.fromString and calls a
 * matching *External method. That method unwraps the handles, runs the Java call and wraps the
 * result back as a handle or Ballerina value. Both layers share the strand: a step that sees
 * strand.isYielded() pushes a frame of its locals and state onto strand.frames and returns a
 * placeholder, and the next entry pops that frame and resumes at the same step. Callees push
 * before their callers and callers pop first on resume, so frames come back in nesting order.
 */
package ballerina.stringutils;

import ballerina.io.print;
import ballerina.java.ballerina_values_to_Java;
import ballerina.lang_annotations.$value$_anonType_builtin_0;
import ballerina.lang_value.value;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.util.exceptions.BLangExceptionHelper;
import org.ballerinalang.jvm.util.exceptions.BallerinaErrorReasons;
import org.ballerinalang.jvm.util.exceptions.RuntimeErrors;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ArrayValueImpl;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.api.BHandle;

/*
 * Every function is a resumable state machine: when the strand yields, the locals and the
 * current state are stored in a frame and restored from it on the next call.
 */
public class natives {

    /**
     * Reports whether originalString contains substring. Both strings are converted to handles in
     * states 1 and 2, then containsExternal runs in state 3. If the strand yields, the returned
     * false is only a placeholder; the real answer comes when the strand resumes and this method
     * is entered again with its frame on top of strand.frames. Each flag argument is saved and
     * restored, but the callees are always passed true.
     */
    public static boolean contains(Strand strand, String originalString, boolean originalStringIsTainted, String substring,
            boolean substringIsTainted) {
        // Checked on every entry, including resumes, so a cancelled strand throws before any frame
        // is popped or any step is re-run.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        HandleValue originalStringHandle = null;
        HandleValue substringHandle = null;
        boolean result = false;
        int state = 0;
        // A positive resumeIndex means the strand is resuming and the top frame belongs to this
        // call; pre-decrementing pops it. The restored values replace the arguments passed on this
        // entry, so the saved arguments, not the new ones, drive the rest of the work.
        if (strand.resumeIndex > 0) {
            containsFrame frame = (containsFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            originalString = frame._1;
            originalStringIsTainted = frame._syn0;
            substring = frame._2;
            substringIsTainted = frame._syn1;
            originalStringHandle = frame._4;
            substringHandle = frame._6;
            state = frame.state;
        }
        // Each state names the step to retry. A step sets state before its call, so a yield inside
        // it leaves state pointing at itself and the resumed run repeats that call, which can then
        // pick up any frame the callee pushed. A step that completes falls through to the next.
        switch (state) {
            case 0:
            // States 0 and 1 share the first step, so a fresh call (state 0) and a resume at state
            // 1 both convert originalString.
            case 1:
                state = 1;
                // If the strand yields during fromString, state 1 is saved and the conversion is
                // repeated on resume.
                originalStringHandle = ballerina_values_to_Java.fromString(strand, originalString, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 2:
                state = 2;
                substringHandle = ballerina_values_to_Java.fromString(strand, substring, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 3:
                state = 3;
                // On a resume at state 3 both handles come back from the frame, so the conversions
                // in states 1 and 2 are not repeated.
                result = natives.containsExternal(strand, originalStringHandle, true, substringHandle, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 4:
            case 5:
            case 6:
                // Reached by fall-through once containsExternal has returned without yielding, so
                // result holds the real answer.
                return result;
            default:
                break;
        }
        // Reached only through a break, meaning some step yielded. Every local and the current
        // state are stored so the next entry can restore them. The frame goes in at resumeIndex
        // before the increment, making it the next one popped.
        containsFrame frame = new containsFrame();
        frame._0 = result;
        frame._1 = originalString;
        frame._syn0 = originalStringIsTainted;
        frame._2 = substring;
        frame._syn1 = substringIsTainted;
        frame._4 = originalStringHandle;
        frame._6 = substringHandle;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        // Returns whatever result held when the strand yielded, which is false unless it was
        // restored as something else; callers must test strand.isYielded() before trusting it.
        return result;
    }

    /**
     * Case-insensitive equality of two Ballerina strings, built the same way as contains: two
     * fromString conversions, then equalsIgnoreCaseExternal, with the frame carrying both handles
     * across yields. For example, firstString "Hello" and secondString "hELLO" give true once the
     * external call completes.
     */
    public static boolean equalsIgnoreCase(Strand strand, String firstString, boolean firstStringIsTainted, String secondString,
                                           boolean secondStringIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        HandleValue firstStringHandle = null;
        HandleValue secondStringHandle = null;
        boolean result = false;
        int state = 0;
        // The cast requires the top frame to be an equalsIgnoreCaseFrame; any other frame type at
        // that position throws ClassCastException.
        if (strand.resumeIndex > 0) {
            equalsIgnoreCaseFrame frame = (equalsIgnoreCaseFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            firstString = frame._1;
            firstStringIsTainted = frame._syn0;
            secondString = frame._2;
            secondStringIsTainted = frame._syn1;
            firstStringHandle = frame._4;
            secondStringHandle = frame._6;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                firstStringHandle = ballerina_values_to_Java.fromString(strand, firstString, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 2:
                state = 2;
                secondStringHandle = ballerina_values_to_Java.fromString(strand, secondString, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 3:
                state = 3;
                // If the external call yields, state stays 3 and both handles are saved, so the
                // resumed run calls equalsIgnoreCaseExternal again with the same handles and it
                // resumes from its own frame.
                result = natives.equalsIgnoreCaseExternal(strand, firstStringHandle, true, secondStringHandle, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 4:
            case 5:
            case 6:
                return result;
            default:
                break;
        }
        // Saves both strings, their flags, both handles and state 1, 2 or 3, depending on which
        // step yielded.
        equalsIgnoreCaseFrame frame = new equalsIgnoreCaseFrame();
        frame._0 = result;
        frame._1 = firstString;
        frame._syn0 = firstStringIsTainted;
        frame._2 = secondString;
        frame._syn1 = secondStringIsTainted;
        frame._4 = firstStringHandle;
        frame._6 = secondStringHandle;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Returns the Java String.hashCode of stringValue widened to a long. One fromString conversion
     * runs in state 1, then hashCodeExternal runs in state 2. The value stays within the int range
     * and may be negative; for example, "a" gives 97 and the empty string gives 0.
     */
    public static long hashCode(Strand strand, String stringValue, boolean stringValueIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        HandleValue stringValueHandle = null;
        long result = 0L;
        int state = 0;
        if (strand.resumeIndex > 0) {
            hashCodeFrame frame = (hashCodeFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            stringValue = frame._1;
            stringValueIsTainted = frame._syn0;
            stringValueHandle = frame._3;
            state = frame.state;
        }
        // With only two steps, the completed-call labels start at 3, one lower than in the
        // two-argument wrappers.
        switch (state) {
            case 0:
            case 1:
                state = 1;
                stringValueHandle = ballerina_values_to_Java.fromString(strand, stringValue, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 2:
                state = 2;
                result = natives.hashCodeExternal(strand, stringValueHandle, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 3:
            case 4:
            case 5:
                return result;
            default:
                break;
        }
        // Only one handle exists here, so the frame holds the string, its flag, that handle, the
        // result and the state.
        hashCodeFrame frame = new hashCodeFrame();
        frame._0 = result;
        frame._1 = stringValue;
        frame._syn0 = stringValueIsTainted;
        frame._3 = stringValueHandle;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Returns the last index at which substring starts in originalString, or -1 when it does not
     * occur, via lastIndexOfExternal. For "banana" and "an" the result is 3. An empty substring
     * gives the length of originalString, for example 6 for "banana".
     */
    public static long lastIndexOf(Strand strand, String originalString, boolean originalStringIsTainted, String substring,
            boolean substringIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        HandleValue originalStringHandle = null;
        HandleValue substringHandle = null;
        long result = 0L;
        int state = 0;
        if (strand.resumeIndex > 0) {
            lastIndexOfFrame frame = (lastIndexOfFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            originalString = frame._1;
            originalStringIsTainted = frame._syn0;
            substring = frame._2;
            substringIsTainted = frame._syn1;
            originalStringHandle = frame._4;
            substringHandle = frame._6;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                originalStringHandle = ballerina_values_to_Java.fromString(strand, originalString, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 2:
                state = 2;
                substringHandle = ballerina_values_to_Java.fromString(strand, substring, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 3:
                state = 3;
                // The int index from String.lastIndexOf comes back already widened to long, so a
                // missing substring still yields -1.
                result = natives.lastIndexOfExternal(strand, originalStringHandle, true, substringHandle, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 4:
            case 5:
            case 6:
                return result;
            default:
                break;
        }
        lastIndexOfFrame frame = new lastIndexOfFrame();
        frame._0 = result;
        frame._1 = originalString;
        frame._syn0 = originalStringIsTainted;
        frame._2 = substring;
        frame._syn1 = substringIsTainted;
        frame._4 = originalStringHandle;
        frame._6 = substringHandle;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Tests whether the whole of stringToMatch matches the Java regular expression regex, via
     * matchesExternal. The match is anchored at both ends: "abc" with "a.c" is true, but "abc"
     * with "b" is false. A syntax error in regex surfaces as an interop error from
     * matchesExternal.
     */
    public static boolean matches(Strand strand, String stringToMatch, boolean stringToMatchIsTainted, String regex,
            boolean regexIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        HandleValue stringToMatchHandle = null;
        HandleValue regexHandle = null;
        boolean result = false;
        int state = 0;
        if (strand.resumeIndex > 0) {
            matchesFrame frame = (matchesFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            stringToMatch = frame._1;
            stringToMatchIsTainted = frame._syn0;
            regex = frame._2;
            regexIsTainted = frame._syn1;
            stringToMatchHandle = frame._4;
            regexHandle = frame._6;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                stringToMatchHandle = ballerina_values_to_Java.fromString(strand, stringToMatch, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 2:
                state = 2;
                // The regex text travels as a plain string handle; it is compiled only inside
                // matchesExternal.
                regexHandle = ballerina_values_to_Java.fromString(strand, regex, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 3:
                state = 3;
                result = natives.matchesExternal(strand, stringToMatchHandle, true, regexHandle, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 4:
            case 5:
            case 6:
                return result;
            default:
                break;
        }
        matchesFrame frame = new matchesFrame();
        frame._0 = result;
        frame._1 = stringToMatch;
        frame._syn0 = stringToMatchIsTainted;
        frame._2 = regex;
        frame._syn1 = regexIsTainted;
        frame._4 = stringToMatchHandle;
        frame._6 = regexHandle;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Replaces every literal occurrence of stringToReplace in originalString with replacement.
     * Steps 1 to 3 convert the three strings to handles, step 4 runs replaceExternal, and step 5
     * turns the returned handle back into a Ballerina value. If that value is not a string, the
     * later steps build and throw an error. For example, "aaaa" with "aa" and "b" gives "bb",
     * since matches are taken left to right without overlap.
     */
    public static String replace(Strand strand, String originalString, boolean originalStringIsTainted, String stringToReplace,
            boolean stringToReplaceIsTainted, String replacement, boolean replacementIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        HandleValue replacedHandle = null;
        HandleValue originalStringHandle = null;
        HandleValue stringToReplaceHandle = null;
        HandleValue replacementHandle = null;
        // Every local the error path needs is declared up front and saved in the frame. The error
        // steps can yield partway, at sprintf or cloneReadOnly, and must resume with the message
        // parts already built.
        Object stringOrNull = null;
        boolean isString = false;
        ErrorValue error = null;
        String format = null;
        ArrayValue args = null;
        long argsSize = 0L;
        Object stringToReplaceChecked = null;
        Object stringToReplaceCast = null;
        long arg0 = 0L;
        Object originalChecked = null;
        Object originalCast = null;
        long arg1 = 0L;
        String formatted = null;
        // stored in the frame but never assigned
        MapValue unusedDetails = null;
        MapValue details = null;
        Object cloned = null;
        String result = null;
        int state = 0;
        // Restores all the locals, including the message pieces and the details record, so a yield
        // inside the error path resumes without rebuilding them.
        if (strand.resumeIndex > 0) {
            replaceFrame frame = (replaceFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            originalString = frame._1;
            originalStringIsTainted = frame._syn0;
            stringToReplace = frame._2;
            stringToReplaceIsTainted = frame._syn1;
            replacement = frame._3;
            replacementIsTainted = frame._syn2;
            replacedHandle = frame._4;
            originalStringHandle = frame._6;
            stringToReplaceHandle = frame._8;
            replacementHandle = frame._10;
            stringOrNull = frame._12;
            isString = frame._15;
            error = frame._19;
            format = frame._21;
            args = frame._22;
            argsSize = frame._23;
            stringToReplaceChecked = frame._24;
            stringToReplaceCast = frame._25;
            arg0 = frame._27;
            originalChecked = frame._28;
            originalCast = frame._29;
            arg1 = frame._31;
            formatted = frame._32;
            unusedDetails = frame._33;
            details = frame._34;
            cloned = frame._37;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                originalStringHandle = ballerina_values_to_Java.fromString(strand, originalString, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 2:
                state = 2;
                stringToReplaceHandle = ballerina_values_to_Java.fromString(strand, stringToReplace, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 3:
                state = 3;
                replacementHandle = ballerina_values_to_Java.fromString(strand, replacement, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 4:
                state = 4;
                // If replaceExternal yields, state 4 makes the resumed call repeat it with the
                // same three handles taken from the frame.
                replacedHandle = natives.replaceExternal(strand, originalStringHandle, true, stringToReplaceHandle, true, replacementHandle, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 5:
                state = 5;
                // Converts the handle back to a Ballerina value. The value is kept as Object
                // because it is checked against the string type before use.
                stringOrNull = ballerina_values_to_Java.toString(strand, replacedHandle, true);
                if (strand.isYielded()) {
                    break;
                }
                // Computed only when toString did not yield, so a resume at state 5 repeats both
                // the conversion and this check.
                isString = TypeChecker.checkIsType(stringOrNull, BTypes.typeString);
                /* fall through */
            case 6:
                // A string result ends the call here; the error path below runs only for any other
                // value.
                if (isString) {
                    result = (String) stringOrNull;
                    return result;
                }
                // The first %s receives stringToReplace and the second receives originalString.
                // For stringToReplace "x" and originalString "abc", the message is "error occurred
                // while replacing 'x' in 'abc' ", including the trailing space.
                format = "error occurred while replacing '%s' in '%s' ";
                argsSize = -1L;
                // State is not changed in this block, so the message arguments are rebuilt only if
                // no later step has yet saved them. Elements are typed any|error, and each string
                // is cast to that union twice before it is stored.
                args = new ArrayValueImpl(new BArrayType(new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1), -1), argsSize);
                stringToReplaceCast = TypeChecker.checkCast(stringToReplace, new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1));
                stringToReplaceChecked = TypeChecker.checkCast(stringToReplaceCast, new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1));
                arg0 = 0L;
                // Index 0 holds stringToReplace, matching the first %s.
                args.add(arg0, stringToReplaceChecked);
                originalCast = TypeChecker.checkCast(originalString, new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1));
                originalChecked = TypeChecker.checkCast(originalCast, new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1));
                arg1 = 1L;
                // Index 1 holds originalString, matching the second %s.
                args.add(arg1, originalChecked);
                /* fall through */
            case 9:
                // State 9 is set before formatting, so a yield in sprintf resumes here with format
                // and args taken from the frame rather than rebuilt.
                state = 9;
                formatted = print.sprintf(strand, format, true, args, true);
                if (strand.isYielded()) {
                    break;
                }
                // Creates and initialises the details record the error carries, only after sprintf
                // completed without yielding.
                details = new $value$_anonType_builtin_0(ballerina.lang_annotations.___init.$type$$anonType$builtin$0);
                $value$_anonType_builtin_0.$init(strand, details);
                /* fall through */
            case 10:
                state = 10;
                // The error receives a read-only clone of the details, not the record itself. A
                // yield here resumes at state 10 with details restored from the frame.
                cloned = value.cloneReadOnly(strand, details, true);
                if (strand.isYielded()) {
                    break;
                }
                // The error has type error, the formatted message as its text and the cloned
                // details. It leaves the method by being thrown, not returned.
                error = new ErrorValue(BTypes.typeError, formatted, (MapValue) cloned);
                throw error;
            case 11:
                throw error;
            case 7:
            case 8:
            case 12:
            case 13:
            case 14:
                return result;
            default:
                break;
        }
        // Reached only after a yield. Once error has been built, the path throws instead of
        // getting here.
        replaceFrame frame = new replaceFrame();
        frame._0 = result;
        frame._1 = originalString;
        frame._syn0 = originalStringIsTainted;
        frame._2 = stringToReplace;
        frame._syn1 = stringToReplaceIsTainted;
        frame._3 = replacement;
        frame._syn2 = replacementIsTainted;
        frame._4 = replacedHandle;
        frame._6 = originalStringHandle;
        frame._8 = stringToReplaceHandle;
        frame._10 = replacementHandle;
        frame._12 = stringOrNull;
        frame._15 = isString;
        frame._19 = error;
        frame._21 = format;
        frame._22 = args;
        frame._23 = argsSize;
        frame._24 = stringToReplaceChecked;
        frame._25 = stringToReplaceCast;
        frame._27 = arg0;
        frame._28 = originalChecked;
        frame._29 = originalCast;
        frame._31 = arg1;
        frame._32 = formatted;
        frame._33 = unusedDetails;
        frame._34 = details;
        frame._37 = cloned;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Replaces every match of the Java regular expression regex in originalString with
     * replacement, where $n in replacement inserts captured group n. It is built step for step
     * like replace, except that the external step is replaceAllExternal and the error message
     * names the regex. For example, "a1b22" with "[0-9]+" and "#" gives "a#b#".
     */
    public static String replaceAll(Strand strand, String originalString, boolean originalStringIsTainted, String regex,
            boolean regexIsTainted, String replacement, boolean replacementIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        HandleValue replacedHandle = null;
        HandleValue originalStringHandle = null;
        HandleValue regexHandle = null;
        HandleValue replacementHandle = null;
        Object stringOrNull = null;
        boolean isString = false;
        ErrorValue error = null;
        String format = null;
        ArrayValue args = null;
        long argsSize = 0L;
        Object regexChecked = null;
        Object regexCast = null;
        long arg0 = 0L;
        Object originalChecked = null;
        Object originalCast = null;
        long arg1 = 0L;
        String formatted = null;
        // stored in the frame but never assigned
        MapValue unusedDetails = null;
        MapValue details = null;
        Object cloned = null;
        String result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            // Pops this call's frame and restores every local, including those of the error path,
            // exactly as replace does.
            replaceAllFrame frame = (replaceAllFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            originalString = frame._1;
            originalStringIsTainted = frame._syn0;
            regex = frame._2;
            regexIsTainted = frame._syn1;
            replacement = frame._3;
            replacementIsTainted = frame._syn2;
            replacedHandle = frame._4;
            originalStringHandle = frame._6;
            regexHandle = frame._8;
            replacementHandle = frame._10;
            stringOrNull = frame._12;
            isString = frame._15;
            error = frame._19;
            format = frame._21;
            args = frame._22;
            argsSize = frame._23;
            regexChecked = frame._24;
            regexCast = frame._25;
            arg0 = frame._27;
            originalChecked = frame._28;
            originalCast = frame._29;
            arg1 = frame._31;
            formatted = frame._32;
            unusedDetails = frame._33;
            details = frame._34;
            cloned = frame._37;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                originalStringHandle = ballerina_values_to_Java.fromString(strand, originalString, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 2:
                state = 2;
                regexHandle = ballerina_values_to_Java.fromString(strand, regex, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 3:
                state = 3;
                replacementHandle = ballerina_values_to_Java.fromString(strand, replacement, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 4:
                state = 4;
                // A bad pattern or a bad group reference in replacement is reported by
                // replaceAllExternal as an interop error, not by the error path below.
                replacedHandle = natives.replaceAllExternal(strand, originalStringHandle, true, regexHandle, true, replacementHandle, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 5:
                state = 5;
                stringOrNull = ballerina_values_to_Java.toString(strand, replacedHandle, true);
                if (strand.isYielded()) {
                    break;
                }
                isString = TypeChecker.checkIsType(stringOrNull, BTypes.typeString);
                /* fall through */
            case 6:
                // Only a non-string conversion result leads to the formatted error; regex problems
                // have already thrown above.
                if (isString) {
                    result = (String) stringOrNull;
                    return result;
                }
                // The message uses the same text as in replace, with regex as the first %s. For
                // regex "[0-9]+" and originalString "a1b2", it reads "error occurred while
                // replacing '[0-9]+' in 'a1b2' ".
                format = "error occurred while replacing '%s' in '%s' ";
                argsSize = -1L;
                args = new ArrayValueImpl(new BArrayType(new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1), -1), argsSize);
                regexCast = TypeChecker.checkCast(regex, new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1));
                regexChecked = TypeChecker.checkCast(regexCast, new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1));
                arg0 = 0L;
                args.add(arg0, regexChecked);
                originalCast = TypeChecker.checkCast(originalString, new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1));
                originalChecked = TypeChecker.checkCast(originalCast, new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1));
                arg1 = 1L;
                args.add(arg1, originalChecked);
                /* fall through */
            case 9:
                state = 9;
                formatted = print.sprintf(strand, format, true, args, true);
                if (strand.isYielded()) {
                    break;
                }
                details = new $value$_anonType_builtin_0(ballerina.lang_annotations.___init.$type$$anonType$builtin$0);
                $value$_anonType_builtin_0.$init(strand, details);
                /* fall through */
            case 10:
                state = 10;
                cloned = value.cloneReadOnly(strand, details, true);
                if (strand.isYielded()) {
                    break;
                }
                error = new ErrorValue(BTypes.typeError, formatted, (MapValue) cloned);
                throw error;
            case 11:
                throw error;
            case 7:
            case 8:
            case 12:
            case 13:
            case 14:
                return result;
            default:
                break;
        }
        // The frame layout matches replace, with regex in the slot replace uses for
        // stringToReplace.
        replaceAllFrame frame = new replaceAllFrame();
        frame._0 = result;
        frame._1 = originalString;
        frame._syn0 = originalStringIsTainted;
        frame._2 = regex;
        frame._syn1 = regexIsTainted;
        frame._3 = replacement;
        frame._syn2 = replacementIsTainted;
        frame._4 = replacedHandle;
        frame._6 = originalStringHandle;
        frame._8 = regexHandle;
        frame._10 = replacementHandle;
        frame._12 = stringOrNull;
        frame._15 = isString;
        frame._19 = error;
        frame._21 = format;
        frame._22 = args;
        frame._23 = argsSize;
        frame._24 = regexChecked;
        frame._25 = regexCast;
        frame._27 = arg0;
        frame._28 = originalChecked;
        frame._29 = originalCast;
        frame._31 = arg1;
        frame._32 = formatted;
        frame._33 = unusedDetails;
        frame._34 = details;
        frame._37 = cloned;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Replaces only the first match of the regular expression regex in originalString; otherwise
     * it follows replaceAll step for step. For example, "a1b22" with "[0-9]+" and "#" gives
     * "a#b22". When nothing matches, the original text comes back unchanged.
     */
    public static String replaceFirst(Strand strand, String originalString, boolean originalStringIsTainted, String regex,
            boolean regexIsTainted, String replacement, boolean replacementIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        HandleValue replacedHandle = null;
        HandleValue originalStringHandle = null;
        HandleValue regexHandle = null;
        HandleValue replacementHandle = null;
        Object stringOrNull = null;
        boolean isString = false;
        ErrorValue error = null;
        String format = null;
        ArrayValue args = null;
        long argsSize = 0L;
        Object regexChecked = null;
        Object regexCast = null;
        long arg0 = 0L;
        Object originalChecked = null;
        Object originalCast = null;
        long arg1 = 0L;
        String formatted = null;
        // stored in the frame but never assigned
        MapValue unusedDetails = null;
        MapValue details = null;
        Object cloned = null;
        String result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            replaceFirstFrame frame = (replaceFirstFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            originalString = frame._1;
            originalStringIsTainted = frame._syn0;
            regex = frame._2;
            regexIsTainted = frame._syn1;
            replacement = frame._3;
            replacementIsTainted = frame._syn2;
            replacedHandle = frame._4;
            originalStringHandle = frame._6;
            regexHandle = frame._8;
            replacementHandle = frame._10;
            stringOrNull = frame._12;
            isString = frame._15;
            error = frame._19;
            format = frame._21;
            args = frame._22;
            argsSize = frame._23;
            regexChecked = frame._24;
            regexCast = frame._25;
            arg0 = frame._27;
            originalChecked = frame._28;
            originalCast = frame._29;
            arg1 = frame._31;
            formatted = frame._32;
            unusedDetails = frame._33;
            details = frame._34;
            cloned = frame._37;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                originalStringHandle = ballerina_values_to_Java.fromString(strand, originalString, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 2:
                state = 2;
                regexHandle = ballerina_values_to_Java.fromString(strand, regex, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 3:
                state = 3;
                replacementHandle = ballerina_values_to_Java.fromString(strand, replacement, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 4:
                state = 4;
                // Each resume at state 4 calls replaceFirstExternal again with the saved handles,
                // so it can pick up its own frame.
                replacedHandle = natives.replaceFirstExternal(strand, originalStringHandle, true, regexHandle, true, replacementHandle, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 5:
                state = 5;
                stringOrNull = ballerina_values_to_Java.toString(strand, replacedHandle, true);
                if (strand.isYielded()) {
                    break;
                }
                isString = TypeChecker.checkIsType(stringOrNull, BTypes.typeString);
                /* fall through */
            case 6:
                // When the converted value is a string, the call ends here with that string.
                if (isString) {
                    result = (String) stringOrNull;
                    return result;
                }
                format = "error occurred while replacing '%s' in '%s' ";
                argsSize = -1L;
                args = new ArrayValueImpl(new BArrayType(new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1), -1), argsSize);
                regexCast = TypeChecker.checkCast(regex, new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1));
                regexChecked = TypeChecker.checkCast(regexCast, new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1));
                arg0 = 0L;
                args.add(arg0, regexChecked);
                originalCast = TypeChecker.checkCast(originalString, new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1));
                originalChecked = TypeChecker.checkCast(originalCast, new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1));
                arg1 = 1L;
                args.add(arg1, originalChecked);
                /* fall through */
            case 9:
                state = 9;
                formatted = print.sprintf(strand, format, true, args, true);
                if (strand.isYielded()) {
                    break;
                }
                details = new $value$_anonType_builtin_0(ballerina.lang_annotations.___init.$type$$anonType$builtin$0);
                $value$_anonType_builtin_0.$init(strand, details);
                /* fall through */
            case 10:
                state = 10;
                cloned = value.cloneReadOnly(strand, details, true);
                if (strand.isYielded()) {
                    break;
                }
                error = new ErrorValue(BTypes.typeError, formatted, (MapValue) cloned);
                throw error;
            case 11:
                throw error;
            case 7:
            case 8:
            case 12:
            case 13:
            case 14:
                return result;
            default:
                break;
        }
        // Saved only after a yield, with the same fields as replaceAll.
        replaceFirstFrame frame = new replaceFirstFrame();
        frame._0 = result;
        frame._1 = originalString;
        frame._syn0 = originalStringIsTainted;
        frame._2 = regex;
        frame._syn1 = regexIsTainted;
        frame._3 = replacement;
        frame._syn2 = replacementIsTainted;
        frame._4 = replacedHandle;
        frame._6 = originalStringHandle;
        frame._8 = regexHandle;
        frame._10 = replacementHandle;
        frame._12 = stringOrNull;
        frame._15 = isString;
        frame._19 = error;
        frame._21 = format;
        frame._22 = args;
        frame._23 = argsSize;
        frame._24 = regexChecked;
        frame._25 = regexCast;
        frame._27 = arg0;
        frame._28 = originalChecked;
        frame._29 = originalCast;
        frame._31 = arg1;
        frame._32 = formatted;
        frame._33 = unusedDetails;
        frame._34 = details;
        frame._37 = cloned;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Splits receiver around matches of the regular expression delimiter and returns a Ballerina
     * string array. splitExternal produces a Java String[] inside a handle in state 3, and
     * getBallerinaStringArray converts it in state 4. Trailing empty parts are dropped: "a,b,,"
     * with "," gives ["a", "b"], ",a" gives ["", "a"], and an empty receiver gives [""].
     */
    public static ArrayValue split(Strand strand, String receiver, boolean receiverIsTainted, String delimiter,
            boolean delimiterIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        HandleValue partsHandle = null;
        HandleValue receiverHandle = null;
        HandleValue delimiterHandle = null;
        ArrayValue result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            splitFrame frame = (splitFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            receiver = frame._1;
            receiverIsTainted = frame._syn0;
            delimiter = frame._2;
            delimiterIsTainted = frame._syn1;
            partsHandle = frame._3;
            receiverHandle = frame._5;
            delimiterHandle = frame._7;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                receiverHandle = ballerina_values_to_Java.fromString(strand, receiver, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 2:
                state = 2;
                delimiterHandle = ballerina_values_to_Java.fromString(strand, delimiter, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 3:
                state = 3;
                // The handle holds the raw Java array, which is not usable as a Ballerina array
                // until the next step converts it.
                partsHandle = natives.splitExternal(strand, receiverHandle, true, delimiterHandle, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 4:
                state = 4;
                // A yield here keeps state 4 and saves partsHandle, so the resumed run converts
                // the same array without splitting again.
                result = natives.getBallerinaStringArray(strand, partsHandle, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 5:
            case 6:
            case 7:
                return result;
            default:
                break;
        }
        // Saves all three handles, since a yield in state 4 still needs partsHandle and a yield in
        // state 3 still needs the other two.
        splitFrame frame = new splitFrame();
        frame._0 = result;
        frame._1 = receiver;
        frame._syn0 = receiverIsTainted;
        frame._2 = delimiter;
        frame._syn1 = delimiterIsTainted;
        frame._3 = partsHandle;
        frame._5 = receiverHandle;
        frame._7 = delimiterHandle;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Parses stringValue with the rules of Java's Boolean.valueOf via toBooleanExternal. Only
     * "true" in any letter case gives true, so "TRUE" is true, while "yes", "1" and an empty
     * string are false.
     */
    public static boolean toBoolean(Strand strand, String stringValue, boolean stringValueIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        HandleValue stringValueHandle = null;
        boolean result = false;
        int state = 0;
        if (strand.resumeIndex > 0) {
            toBooleanFrame frame = (toBooleanFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            stringValue = frame._1;
            stringValueIsTainted = frame._syn0;
            stringValueHandle = frame._3;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                stringValueHandle = ballerina_values_to_Java.fromString(strand, stringValue, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 2:
                state = 2;
                // If toBooleanExternal yields, state 2 is saved with the handle, and the resumed
                // run calls it again to collect the parsed value.
                result = natives.toBooleanExternal(strand, stringValueHandle, true);
                if (strand.isYielded()) {
                    break;
                }
                /* fall through */
            case 3:
            case 4:
            case 5:
                return result;
            default:
                break;
        }
        toBooleanFrame frame = new toBooleanFrame();
        frame._0 = result;
        frame._1 = stringValue;
        frame._syn0 = stringValueIsTainted;
        frame._3 = stringValueHandle;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }


    /**
     * Unwraps both handles and runs String.contains. Step 0 reads the substring as a CharSequence.
     * Step 1 reads originalString, checks it for null and runs the search, unless the strand is
     * resuming from a blocked external call, in which case the answer comes from
     * strand.returnValue. savedResult is what the caller sees, and it is set only once the step
     * completes without yielding.
     */
    public static boolean containsExternal(Strand strand, HandleValue originalString, boolean originalStringIsTainted,
            HandleValue substring, boolean substringIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        CharSequence javaSubstring = null;
        boolean result = false;
        boolean savedResult = false;
        int state = 0;
        // Unlike the wrappers, this restores savedResult, result and the unwrapped substring.
        // originalString is unwrapped again whenever step 1 runs.
        if (strand.resumeIndex > 0) {
            containsExternalFrame frame = (containsExternalFrame) strand.frames[--strand.resumeIndex];
            savedResult = frame._0;
            originalString = frame._1;
            originalStringIsTainted = frame._syn0;
            substring = frame._2;
            substringIsTainted = frame._syn1;
            javaSubstring = frame.$_param_jobject_var1_$;
            result = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
        // Step 0 does not set state. By the time any yield is checked, state is already 1, so a
        // resume never unwraps the substring again.
        case 0:
            // ErrorValue is rethrown unchanged, while any other Throwable, such as a
            // ClassCastException from a handle whose value is not a CharSequence, becomes an
            // interop error.
            try {
                javaSubstring = (CharSequence) substring.getValue();
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 1:
            try {
                state = 1;
                // When the strand was blocked on this external call, the outcome was delivered in
                // strand.returnValue. Clearing the flag first means a later external step on the
                // strand computes its own value instead of reading this one.
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    result = TypeChecker.anyToJBoolean(strand.returnValue);
                } else {
                    String javaOriginalString = (String) originalString.getValue();
                    // A null Java string becomes a Ballerina runtime error of the null-reference
                    // kind. It is thrown inside the try, so the catch clauses below decide how it
                    // leaves.
                    if (javaOriginalString == null) {
                         throw BLangExceptionHelper.getRuntimeException(BallerinaErrorReasons.JAVA_NULL_REFERENCE_ERROR,
                                                                        RuntimeErrors.JAVA_NULL_REFERENCE);
                    }
                    // An empty substring is contained in every string, so it gives true. A null
                    // javaSubstring makes String.contains throw NullPointerException, which the
                    // catch turns into an interop error.
                    result = javaOriginalString.contains(javaSubstring);
                }
                if (strand.isYielded()) {
                    break;
                }
                // Copied only after the yield check, so a yielded call returns the old savedResult
                // and the fresh value survives only in the frame.
                savedResult = result;
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 2:
        case 3:
            return savedResult;

        default:
            break;
        }
        // The unwrapped substring goes into the frame, which is why step 0 is skipped on resume.
        containsExternalFrame frame = new containsExternalFrame();
        frame._0 = savedResult;
        frame._1 = originalString;
        frame._syn0 = originalStringIsTainted;
        frame._2 = substring;
        frame._syn1 = substringIsTainted;
        frame.$_param_jobject_var1_$ = javaSubstring;
        frame.$_ret_jobject_var_$ = result;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return savedResult;
    }

    /**
     * Unwraps both handles and runs String.equalsIgnoreCase, with the same two-step shape as
     * containsExternal. Only firstString is checked for null; a null second value simply compares
     * unequal, so "Hello" against null gives false.
     */
    public static boolean equalsIgnoreCaseExternal(Strand strand, HandleValue firstString, boolean firstStringIsTainted,
                                                    HandleValue secondString, boolean secondStringIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String javaSecondString = null;
        boolean result = false;
        boolean savedResult = false;
        int state = 0;
        if (strand.resumeIndex > 0) {
            equalsIgnoreCaseExternalFrame frame = (equalsIgnoreCaseExternalFrame) strand.frames[--strand.resumeIndex];
            savedResult = frame._0;
            firstString = frame._1;
            firstStringIsTainted = frame._syn0;
            secondString = frame._2;
            secondStringIsTainted = frame._syn1;
            javaSecondString = frame.$_param_jobject_var1_$;
            result = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
        case 0:
            try {
                // Read as String rather than CharSequence; any other value type fails the cast and
                // becomes an interop error.
                javaSecondString = (String) secondString.getValue();
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 1:
            try {
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    result = TypeChecker.anyToJBoolean(strand.returnValue);
                } else {
                    String javaFirstString = (String) firstString.getValue();
                    if (javaFirstString == null) {
                         throw BLangExceptionHelper.getRuntimeException(BallerinaErrorReasons.JAVA_NULL_REFERENCE_ERROR,
                                                                        RuntimeErrors.JAVA_NULL_REFERENCE);
                    }
                    // Equal lengths are required, and each character pair matches when the
                    // characters are equal or their upper- or lower-case forms are. "ABC" against
                    // "abc" gives true; "abc" against "abcd" gives false.
                    result = javaFirstString.equalsIgnoreCase(javaSecondString);
                }
                if (strand.isYielded()) {
                    break;
                }
                savedResult = result;
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 2:
        case 3:
            return savedResult;

        default:
            break;
        }
        equalsIgnoreCaseExternalFrame frame = new equalsIgnoreCaseExternalFrame();
        frame._0 = savedResult;
        frame._1 = firstString;
        frame._syn0 = firstStringIsTainted;
        frame._2 = secondString;
        frame._syn1 = secondStringIsTainted;
        frame.$_param_jobject_var1_$ = javaSecondString;
        frame.$_ret_jobject_var_$ = result;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return savedResult;
    }

    /**
     * Unwraps both handles and returns String.lastIndexOf widened from int to long. The int index
     * is kept in its own variable so a yield can save it separately from the long result the
     * caller sees.
     */
    public static long lastIndexOfExternal(Strand strand, HandleValue originalString, boolean originalStringIsTainted,
            HandleValue substring, boolean substringIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String javaSubstring = null;
        int index = 0;
        long result = 0L;
        int state = 0;
        if (strand.resumeIndex > 0) {
            lastIndexOfExternalFrame frame = (lastIndexOfExternalFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            originalString = frame._1;
            originalStringIsTainted = frame._syn0;
            substring = frame._2;
            substringIsTainted = frame._syn1;
            javaSubstring = frame.$_param_jobject_var1_$;
            index = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
        case 0:
            try {
                javaSubstring = (String) substring.getValue();
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 1:
            try {
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    // A resumed external result is read as a Java int through
                    // TypeChecker.anyToJInt.
                    index = TypeChecker.anyToJInt(strand.returnValue);
                } else {
                    String javaOriginalString = (String) originalString.getValue();
                    if (javaOriginalString == null) {
                         throw BLangExceptionHelper.getRuntimeException(BallerinaErrorReasons.JAVA_NULL_REFERENCE_ERROR,
                                                                        RuntimeErrors.JAVA_NULL_REFERENCE);
                    }
                    // Searches from the end: "abcabc" with "bc" gives 4. A missing substring gives
                    // -1, and a null substring throws NullPointerException, which becomes an
                    // interop error.
                    index = javaOriginalString.lastIndexOf(javaSubstring);
                }
                if (strand.isYielded()) {
                    break;
                }
                // The widening keeps -1 as -1, so callers can test for absence on the long value.
                result = index;
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 2:
        case 3:
            return result;

        default:
            break;
        }
        lastIndexOfExternalFrame frame = new lastIndexOfExternalFrame();
        frame._0 = result;
        frame._1 = originalString;
        frame._syn0 = originalStringIsTainted;
        frame._2 = substring;
        frame._syn1 = substringIsTainted;
        frame.$_param_jobject_var1_$ = javaSubstring;
        frame.$_ret_jobject_var_$ = index;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Unwraps the string and the regex and runs String.matches, which compiles the pattern on each
     * call and requires the whole string to match.
     */
    public static boolean matchesExternal(Strand strand, HandleValue stringToMatch, boolean stringToMatchIsTainted,
            HandleValue regex, boolean regexIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String javaRegex = null;
        boolean result = false;
        boolean savedResult = false;
        int state = 0;
        if (strand.resumeIndex > 0) {
            matchesExternalFrame frame = (matchesExternalFrame) strand.frames[--strand.resumeIndex];
            savedResult = frame._0;
            stringToMatch = frame._1;
            stringToMatchIsTainted = frame._syn0;
            regex = frame._2;
            regexIsTainted = frame._syn1;
            javaRegex = frame.$_param_jobject_var1_$;
            result = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
        case 0:
            try {
                javaRegex = (String) regex.getValue();
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 1:
            try {
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    result = TypeChecker.anyToJBoolean(strand.returnValue);
                } else {
                    String javaStringToMatch = (String) stringToMatch.getValue();
                    if (javaStringToMatch == null) {
                         throw BLangExceptionHelper.getRuntimeException(BallerinaErrorReasons.JAVA_NULL_REFERENCE_ERROR,
                                                                        RuntimeErrors.JAVA_NULL_REFERENCE);
                    }
                    // "123" with "[0-9]+" gives true, while "12a" gives false. An invalid pattern
                    // such as "[" throws PatternSyntaxException, which is rethrown as an interop
                    // error.
                    result = javaStringToMatch.matches(javaRegex);
                }
                if (strand.isYielded()) {
                    break;
                }
                savedResult = result;
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 2:
        case 3:
            return savedResult;

        default:
            break;
        }
        matchesExternalFrame frame = new matchesExternalFrame();
        frame._0 = savedResult;
        frame._1 = stringToMatch;
        frame._syn0 = stringToMatchIsTainted;
        frame._2 = regex;
        frame._syn1 = regexIsTainted;
        frame.$_param_jobject_var1_$ = javaRegex;
        frame.$_ret_jobject_var_$ = result;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return savedResult;
    }

    /**
     * Unwraps the target and replacement as CharSequence and returns a handle to the result of
     * String.replace. Both are treated literally, so "$" or "." in them has no special meaning:
     * "a.b.c" with "." and "-" gives "a-b-c".
     */
    public static HandleValue replaceExternal(Strand strand, HandleValue originalString, boolean originalStringIsTainted,
            HandleValue stringToReplace, boolean stringToReplaceIsTainted, HandleValue replacement,
            boolean replacementIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        CharSequence target = null;
        CharSequence replacementSequence = null;
        String replaced = null;
        HandleValue result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            replaceExternalFrame frame = (replaceExternalFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            originalString = frame._1;
            originalStringIsTainted = frame._syn0;
            stringToReplace = frame._2;
            stringToReplaceIsTainted = frame._syn1;
            replacement = frame._3;
            replacementIsTainted = frame._syn2;
            target = frame.$_param_jobject_var1_$;
            replacementSequence = frame.$_param_jobject_var2_$;
            replaced = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
        case 0:
            try {
                // Both are unwrapped in step 0 and saved in the frame, so neither is read from its
                // handle again after a resume.
                target = (CharSequence) stringToReplace.getValue();
                replacementSequence = (CharSequence) replacement.getValue();
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 1:
            try {
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    // On resume from a blocked external call, the replaced string comes from
                    // strand.returnValue and is cast to String.
                    replaced = (String) strand.returnValue;
                } else {
                    String javaOriginalString = (String) originalString.getValue();
                    if (javaOriginalString == null) {
                         throw BLangExceptionHelper.getRuntimeException(BallerinaErrorReasons.JAVA_NULL_REFERENCE_ERROR,
                                                                        RuntimeErrors.JAVA_NULL_REFERENCE);
                    }
                    // An empty target inserts the replacement between every character and at both
                    // ends: "ab" with "" and "-" gives "-a-b-".
                    replaced = javaOriginalString.replace(target, replacementSequence);
                }
                if (strand.isYielded()) {
                    break;
                }
                // The Java string is wrapped with HandleValue.valueOfJ unless it already is a
                // BHandle, then cast to the handle type, so the caller gets either a HandleValue
                // or a thrown error.
                Object handleOrValue = replaced;
                if (!(handleOrValue instanceof BHandle)) {
                    handleOrValue = HandleValue.valueOfJ(handleOrValue);
                }
                result = (HandleValue) TypeChecker.checkCast(handleOrValue, BTypes.typeHandle);
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 2:
        case 3:
            return result;

        default:
            break;
        }
        replaceExternalFrame frame = new replaceExternalFrame();
        frame._0 = result;
        frame._1 = originalString;
        frame._syn0 = originalStringIsTainted;
        frame._2 = stringToReplace;
        frame._syn1 = stringToReplaceIsTainted;
        frame._3 = replacement;
        frame._syn2 = replacementIsTainted;
        frame.$_param_jobject_var1_$ = target;
        frame.$_param_jobject_var2_$ = replacementSequence;
        frame.$_ret_jobject_var_$ = replaced;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Unwraps the regex and replacement as String and returns a handle to the result of
     * String.replaceAll. In replacement, $n inserts group n and a backslash escapes the next
     * character: "ab-cd" with (\w+)-(\w+) and "$2-$1" gives "cd-ab".
     */
    public static HandleValue replaceAllExternal(Strand strand, HandleValue originalString,
            boolean originalStringIsTainted, HandleValue regex, boolean regexIsTainted, HandleValue replacement,
            boolean replacementIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String regexString = null;
        String replacementString = null;
        String replaced = null;
        HandleValue result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            replaceAllExternalFrame frame = (replaceAllExternalFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            originalString = frame._1;
            originalStringIsTainted = frame._syn0;
            regex = frame._2;
            regexIsTainted = frame._syn1;
            replacement = frame._3;
            replacementIsTainted = frame._syn2;
            regexString = frame.$_param_jobject_var1_$;
            replacementString = frame.$_param_jobject_var2_$;
            replaced = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
        case 0:
            try {
                regexString = (String) regex.getValue();
                replacementString = (String) replacement.getValue();
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 1:
            try {
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    replaced = (String) strand.returnValue;
                } else {
                    String javaOriginalString = (String) originalString.getValue();
                    if (javaOriginalString == null) {
                         throw BLangExceptionHelper.getRuntimeException(BallerinaErrorReasons.JAVA_NULL_REFERENCE_ERROR,
                                                                        RuntimeErrors.JAVA_NULL_REFERENCE);
                    }
                    // A replacement naming a group the pattern lacks, such as $3 with the
                    // two-group pattern above, throws IndexOutOfBoundsException, and an invalid
                    // pattern throws PatternSyntaxException; both become interop errors.
                    replaced = javaOriginalString.replaceAll(regexString, replacementString);
                }
                if (strand.isYielded()) {
                    break;
                }
                // Wrapped into a handle the same way as in replaceExternal.
                Object handleOrValue = replaced;
                if (!(handleOrValue instanceof BHandle)) {
                    handleOrValue = HandleValue.valueOfJ(handleOrValue);
                }
                result = (HandleValue) TypeChecker.checkCast(handleOrValue, BTypes.typeHandle);
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 2:
        case 3:
            return result;

        default:
            break;
        }
        replaceAllExternalFrame frame = new replaceAllExternalFrame();
        frame._0 = result;
        frame._1 = originalString;
        frame._syn0 = originalStringIsTainted;
        frame._2 = regex;
        frame._syn1 = regexIsTainted;
        frame._3 = replacement;
        frame._syn2 = replacementIsTainted;
        frame.$_param_jobject_var1_$ = regexString;
        frame.$_param_jobject_var2_$ = replacementString;
        frame.$_ret_jobject_var_$ = replaced;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Works like replaceAllExternal, except that String.replaceFirst rewrites only the leftmost
     * match: "aaa" with "a" and "b" gives "baa".
     */
    public static HandleValue replaceFirstExternal(Strand strand, HandleValue originalString,
            boolean originalStringIsTainted, HandleValue regex, boolean regexIsTainted, HandleValue replacement,
            boolean replacementIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String regexString = null;
        String replacementString = null;
        String replaced = null;
        HandleValue result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            replaceFirstExternalFrame frame = (replaceFirstExternalFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            originalString = frame._1;
            originalStringIsTainted = frame._syn0;
            regex = frame._2;
            regexIsTainted = frame._syn1;
            replacement = frame._3;
            replacementIsTainted = frame._syn2;
            regexString = frame.$_param_jobject_var1_$;
            replacementString = frame.$_param_jobject_var2_$;
            replaced = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
        case 0:
            try {
                regexString = (String) regex.getValue();
                replacementString = (String) replacement.getValue();
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 1:
            try {
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    replaced = (String) strand.returnValue;
                } else {
                    String javaOriginalString = (String) originalString.getValue();
                    if (javaOriginalString == null) {
                         throw BLangExceptionHelper.getRuntimeException(BallerinaErrorReasons.JAVA_NULL_REFERENCE_ERROR,
                                                                        RuntimeErrors.JAVA_NULL_REFERENCE);
                    }
                    // When nothing matches, the original string is returned unchanged and is still
                    // wrapped as a handle below.
                    replaced = javaOriginalString.replaceFirst(regexString, replacementString);
                }
                if (strand.isYielded()) {
                    break;
                }
                Object handleOrValue = replaced;
                if (!(handleOrValue instanceof BHandle)) {
                    handleOrValue = HandleValue.valueOfJ(handleOrValue);
                }
                result = (HandleValue) TypeChecker.checkCast(handleOrValue, BTypes.typeHandle);
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 2:
        case 3:
            return result;

        default:
            break;
        }
        replaceFirstExternalFrame frame = new replaceFirstExternalFrame();
        frame._0 = result;
        frame._1 = originalString;
        frame._syn0 = originalStringIsTainted;
        frame._2 = regex;
        frame._syn1 = regexIsTainted;
        frame._3 = replacement;
        frame._syn2 = replacementIsTainted;
        frame.$_param_jobject_var1_$ = regexString;
        frame.$_param_jobject_var2_$ = replacementString;
        frame.$_ret_jobject_var_$ = replaced;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Unwraps the delimiter regex, splits the receiver with String.split and returns the resulting
     * String[] wrapped in a handle. parts is held as Object because on resume it comes from
     * strand.returnValue.
     */
    public static HandleValue splitExternal(Strand strand, HandleValue receiver, boolean receiverIsTainted,
            HandleValue delimiter, boolean delimiterIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String javaDelimiter = null;
        Object parts = null;
        HandleValue result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            splitExternalFrame frame = (splitExternalFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            receiver = frame._1;
            receiverIsTainted = frame._syn0;
            delimiter = frame._2;
            delimiterIsTainted = frame._syn1;
            javaDelimiter = frame.$_param_jobject_var1_$;
            parts = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
        case 0:
            try {
                javaDelimiter = (String) delimiter.getValue();
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 1:
            try {
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    parts = strand.returnValue;
                } else {
                    String javaReceiver = (String) receiver.getValue();
                    if (javaReceiver == null) {
                         throw BLangExceptionHelper.getRuntimeException(BallerinaErrorReasons.JAVA_NULL_REFERENCE_ERROR,
                                                                        RuntimeErrors.JAVA_NULL_REFERENCE);
                    }
                    // Split with no limit removes trailing empty strings, and a delimiter that is
                    // a regex metacharacter must be escaped. "a.b" with "." gives an empty array,
                    // because every character matches, while the regex \. gives ["a", "b"].
                    parts = javaReceiver.split(javaDelimiter);
                }
                if (strand.isYielded()) {
                    break;
                }
                // The String[] is wrapped as a handle so it can pass through the wrapper to
                // getBallerinaStringArray.
                Object handleOrValue = parts;
                if (!(handleOrValue instanceof BHandle)) {
                    handleOrValue = HandleValue.valueOfJ(handleOrValue);
                }
                result = (HandleValue) TypeChecker.checkCast(handleOrValue, BTypes.typeHandle);
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 2:
        case 3:
            return result;

        default:
            break;
        }
        splitExternalFrame frame = new splitExternalFrame();
        frame._0 = result;
        frame._1 = receiver;
        frame._syn0 = receiverIsTainted;
        frame._2 = delimiter;
        frame._syn1 = delimiterIsTainted;
        frame.$_param_jobject_var1_$ = javaDelimiter;
        // The saved value is cast to String[], the type String.split produces.
        frame.$_ret_jobject_var_$ = (String[]) parts;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Returns String.hashCode of the unwrapped value, widened to long. There is no separate unwrap
     * step, so states 0 and 1 share one step that reads the handle, checks for null and hashes.
     * The frame keeps only the int hash and the long result.
     */
    public static long hashCodeExternal(Strand strand, HandleValue stringValue, boolean stringValueIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int hash = 0;
        long result = 0L;
        int state = 0;
        if (strand.resumeIndex > 0) {
            hashCodeExternalFrame frame = (hashCodeExternalFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            stringValue = frame._1;
            stringValueIsTainted = frame._syn0;
            hash = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
        case 0:
        case 1:
            try {
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    // On resume from a blocked external call, the hash comes from
                    // strand.returnValue as a Java int.
                    hash = TypeChecker.anyToJInt(strand.returnValue);
                } else {
                    String javaStringValue = (String) stringValue.getValue();
                    if (javaStringValue == null) {
                         throw BLangExceptionHelper.getRuntimeException(BallerinaErrorReasons.JAVA_NULL_REFERENCE_ERROR,
                                                                        RuntimeErrors.JAVA_NULL_REFERENCE);
                    }
                    // Computed as s[0]*31^(n-1) + ... + s[n-1] in int arithmetic, so long strings
                    // overflow and wrap. For example, "ab" gives 97*31 + 98 = 3105.
                    hash = javaStringValue.hashCode();
                }
                if (strand.isYielded()) {
                    break;
                }
                // Widening keeps the sign, so a negative int hash stays negative as a long.
                result = hash;
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 2:
        case 3:
            return result;

        default:
            break;
        }
        hashCodeExternalFrame frame = new hashCodeExternalFrame();
        frame._0 = result;
        frame._1 = stringValue;
        frame._syn0 = stringValueIsTainted;
        frame.$_ret_jobject_var_$ = hash;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Unwraps the value as a String, parses it with Boolean.valueOf and converts the boxed result
     * to a primitive boolean through TypeChecker.anyToBoolean.
     */
    public static boolean toBooleanExternal(Strand strand, HandleValue stringValue, boolean stringValueIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String javaStringValue = null;
        Boolean parsed = null;
        boolean result = false;
        int state = 0;
        if (strand.resumeIndex > 0) {
            toBooleanExternalFrame frame = (toBooleanExternalFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            stringValue = frame._1;
            stringValueIsTainted = frame._syn0;
            javaStringValue = frame.$_param_jobject_var0_$;
            parsed = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
        case 0:
            try {
                javaStringValue = (String) stringValue.getValue();
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 1:
            try {
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    // A resumed external result must be a Boolean; otherwise the cast fails and
                    // becomes an interop error.
                    parsed = (Boolean) strand.returnValue;
                } else {
                    // No null check is needed here because Boolean.valueOf accepts null and
                    // returns false. "True" and "tRUE" give true, and any other text gives false.
                    parsed = Boolean.valueOf(javaStringValue);
                }
                if (strand.isYielded()) {
                    break;
                }
                result = TypeChecker.anyToBoolean(parsed);
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 2:
        case 3:
            return result;

        default:
            break;
        }
        toBooleanExternalFrame frame = new toBooleanExternalFrame();
        frame._0 = result;
        frame._1 = stringValue;
        frame._syn0 = stringValueIsTainted;
        frame.$_param_jobject_var0_$ = javaStringValue;
        frame.$_ret_jobject_var_$ = parsed;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Turns the String[] held by a handle into a Ballerina string array. Step 0 unwraps the Java
     * array, and step 1 builds an ArrayValueImpl from it and casts it to a string array type.
     * split calls it after splitExternal.
     */
    public static ArrayValue getBallerinaStringArray(Strand strand, HandleValue handle, boolean handleIsTainted) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String[] javaStrings = null;
        Object array = null;
        ArrayValue result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            getBallerinaStringArrayFrame frame = (getBallerinaStringArrayFrame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            handle = frame._1;
            handleIsTainted = frame._syn0;
            javaStrings = frame.$_param_jobject_var0_$;
            array = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
        case 0:
            try {
                // A handle holding anything other than a String[] fails the cast, and the failure
                // becomes an interop error.
                javaStrings = (String[]) handle.getValue();
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 1:
            try {
                state = 1;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    // On resume from a blocked external call, the already built array comes from
                    // strand.returnValue.
                    array = strand.returnValue;
                } else {
                    array = new ArrayValueImpl(javaStrings);
                }
                if (strand.isYielded()) {
                    break;
                }
                // checkCast verifies the new array against a string array type before it is
                // returned as an ArrayValue.
                result = (ArrayValue) TypeChecker.checkCast(array, new BArrayType(BTypes.typeString,
                                                                                  -1));
            } catch (ErrorValue e) {
                throw e;
            } catch (Throwable e) {
                throw BallerinaErrors.createInteropError(e);
            }
            /* fall through */

        case 2:
        case 3:
            return result;

        default:
            break;
        }
        getBallerinaStringArrayFrame frame = new getBallerinaStringArrayFrame();
        frame._0 = result;
        frame._1 = handle;
        frame._syn0 = handleIsTainted;
        frame.$_param_jobject_var0_$ = javaStrings;
        // The saved array is cast to ArrayValueImpl, the type built in the normal path.
        frame.$_ret_jobject_var_$ = (ArrayValueImpl) array;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }
}
