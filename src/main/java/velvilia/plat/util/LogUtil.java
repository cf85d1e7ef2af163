/*
 * Builds log tags from a fixed prefix plus a class's simple name, capped at 30 characters. Offers
 * verbose, debug, info, warning and error methods that each join tag and message as tag:msg. The
 * overloads that take a Throwable also render its stack trace into a string.
 */
package velvilia.plat.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class LogUtil {

    /**
     * Length of the "velvilia_" prefix, reserved so that prefix plus class name stays within 30
     * characters.
     */
    private static final int MAX_TAG_RESERVE = "velvilia_".length();

    /**
     * Don't use this when obfuscating class names! Use the string literal tag
     * instead.
     */
    public static String makeTag(final Class<?> cls) {
        // getSimpleName is empty for anonymous classes, which leaves only the prefix.
        final String simpleName = cls.getSimpleName();
        String tag;
        // The cap is 21 characters. A 25-character name keeps its first 20, giving a 29-character
        // tag; a 21-character name is kept whole, giving exactly 30.
        if (simpleName.length() > 30 - MAX_TAG_RESERVE) {
            tag = "velvilia_" + simpleName.substring(0, (30 - MAX_TAG_RESERVE) - 1);
        } else {
            tag = "velvilia_" + simpleName;
        }

        return tag;
    }

    public static void logVerbose(final String tag, final String msg) {

        final StringBuilder logBuilder = new StringBuilder();
        // A null msg, for example from an exception with no message, is appended as the text null.
        logBuilder.append(tag).append(":").append(msg);

    }

    public static void logVerbose(final String tag, final String msg, final Throwable throwable) {

        final StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(tag).append(":").append(msg);
        dumpStackTrace(throwable);

    }

    /**
     * Requires a non-null throwable, since printStackTrace is called on it directly.
     */
    private static void dumpStackTrace(final Throwable throwable) {

        final StringWriter stack = new StringWriter();
        // Auto-flush is off, so the close below is what flushes the full trace into the
        // StringWriter before its buffer is read.
        final PrintWriter printWriter = new PrintWriter(stack, false);
        throwable.printStackTrace(printWriter);
        printWriter.close();
        stack.getBuffer();

    }

    public static void logDebug(final String tag, final String msg) {

        final StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(tag).append(":").append(msg);

    }

    public static void logDebug(final String tag, final String msg, final Throwable throwable) {

        final StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(tag).append(":").append(msg);
        dumpStackTrace(throwable);

    }

    public static void logWarning(final String tag, final String msg) {

        final StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(tag).append(":").append(msg);

    }

    public static void logWarning(final String tag, final String msg, final Throwable throwable) {

        final StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(tag).append(":").append(msg);
        dumpStackTrace(throwable);

    }

    public static void logInfo(final String tag, final String msg) {

        final StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(tag).append(":").append(msg);

    }

    public static void logError(final String tag, final String msg) {

        final StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(tag).append(":").append(msg);

    }

}
