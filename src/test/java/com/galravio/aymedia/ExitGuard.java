package com.galravio.aymedia;

import java.security.Permission;

/**
 * The host's answer to the app quitting: while an action runs, System.exit is turned into an
 * ExitGuard.Exit thrown back to the caller instead of ending the test JVM.
 */
final class ExitGuard extends SecurityManager {

    static final class Exit extends SecurityException {
        final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }

    @Override
    public void checkExit(int status) {
        throw new Exit(status);
    }

    /** Runs the action; the status the app tried to exit with, or null when it didn't. */
    @SuppressWarnings("removal")
    static Integer exitStatus(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new ExitGuard());
        try {
            action.run();
            return null;
        } catch (RuntimeException e) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof Exit) {
                    return ((Exit) t).status;
                }
            }
            throw e;
        } finally {
            System.setSecurityManager(before);
        }
    }
}
