/*
 * Grants or revokes an Android permission for a package under the current user by running a pm
 * command through CommandRunner.run. Both arguments must pass isSingleArgument before any command
 * is built.
 */
package app.guard;

import logging.Logger;

public class PermissionManager extends CommandRunner{
    private final Logger logger = new Logger("anydesk-RCPM");
    private final UserIdResolver userIdResolver = new UserIdResolver();

    private static boolean isSingleArgument(String value) {
        if (value == null || value.isEmpty() || value.startsWith("-")) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (Character.isWhitespace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private String buildPmCommand(String action, String packageString, String permission, String method) {
        int userId = userIdResolver.currentUserId();
        logger.info(method + " uid: " + userId);
        String fullPermission = "android.permission." + permission;
        // The permission must be a short name, because the prefix is always added. For example,
        // "pkg.a" with "CAMERA" and user 0 gives "pm grant --user 0 pkg.a
        // android.permission.CAMERA".
        return "pm " + action + " --user " + userId + " " + packageString + " " + fullPermission;
    }

    /**
     * When either argument fails the check, it logs a warning, runs nothing and returns false.
     * Otherwise it returns true only for exit code 0.
     */
    public boolean grantPermission(String packageString, String permission, String method) {        
        if (!isSingleArgument(packageString) || !isSingleArgument(permission)) {
            logger.warn(method + " invalid package or permission: " + packageString + " " + permission);
            return false;
        }
        String cmd = buildPmCommand("grant", packageString, permission, method);
        return CommandRunner.run(cmd, logger, method);
    }       

    /**
     * Mirrors grantPermission with the "revoke" action and follows the same validation and return
     * rules.
     */
    public boolean revokePermission(String packageString, String permission, String method) {
        if (!isSingleArgument(packageString) || !isSingleArgument(permission)) {
            logger.warn(method + " invalid package or permission: " + packageString + " " + permission);
            return false;
        }
        String cmd = buildPmCommand("revoke", packageString, permission, method);
        return CommandRunner.run(cmd, logger, method);
    }
}
