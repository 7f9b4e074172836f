/*
 * Reports whether the device looks rooted by combining three probes: known su binary and Superuser
 * APK paths, the output of a which su command, and two Magisk paths. A positive result from any
 * one probe makes isDeviceRooted return true.
 */
package com.galravio.module_base.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootChecker {
    public static boolean checkRootFiles() {
        String[] paths = {
                "/system/app/Superuser.apk",
                "/system/xbin/su",
                "/sbin/su",
                "/system/bin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"};
        for (String p : paths) {
            if (new File(p).exists()) {
                return true;
            }
        }
        return false;
    }


    public static boolean checkSuCommand() {
        Process process = null;
        boolean isSu = false;
        try {
            // Any output line from which means an su binary was found. An exec failure or read
            // error is swallowed and leaves the result false. The process is destroyed in finally
            // so it does not outlive the check.
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                isSu = true;
            } else {
                isSu = false;
            }
        } catch (Exception e) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return isSu;
    }

    public static boolean checkMagisk() {
        return new File("/sbin/.magisk").exists() || new File("/dev/magisk/mirror").exists();
    }


    public static boolean isDeviceRooted() {
        // Evaluates left to right and stops at the first true, so the file probes run before any
        // process is spawned.
        return RootChecker.checkRootFiles() || RootChecker.checkSuCommand() || RootChecker.checkMagisk();
    }
}
