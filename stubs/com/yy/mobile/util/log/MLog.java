// Stand-in for the host's log utility: prints to standard output.
package com.yy.mobile.util.log;

public class MLog {

    public static void info(String tag, String format, Object... args) {
        print("I", tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        print("D", tag, format, args);
    }

    public static void debug(Object tag, String format, Object... args) {
        print("D", tag.getClass().getSimpleName(), format, args);
    }

    public static void info(Object tag, String format, Object... args) {
        print("I", tag.getClass().getSimpleName(), format, args);
    }

    public static void error(Object tag, String message, Throwable t) {
        print("E", tag.getClass().getSimpleName(), message + " " + t, new Object[0]);
    }

    public static boolean isLogLevelAboveDebug() {
        return false;
    }

    public static void error(String tag, String format, Object... args) {
        print("E", tag, format, args);
    }

    public static void error(String tag, Throwable t) {
        print("E", tag, String.valueOf(t), new Object[0]);
    }

    public static void error(String tag, String message, Throwable t) {
        print("E", tag, message + " " + t, new Object[0]);
    }

    private static void print(String level, String tag, String format, Object[] args) {
        String message = args.length == 0 ? format : String.format(format, args);
        System.out.println(level + "/" + tag + ": " + message);
    }
}
