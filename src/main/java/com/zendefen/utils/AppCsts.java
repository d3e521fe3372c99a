/*
 * Log-tag suffix, and the debug flag set at app start.
 */
package com.zendefen.utils;

public class AppCsts {
    public static final String AppLogTag = "_JXDCG_";
    public static boolean isAppDebug = false;
}
