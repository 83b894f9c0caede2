/*
 * Adds or removes a package on the deviceidle whitelist by running a dumpsys shell command through
 * CommandRunner.run. Before that, it rejects any package string that could split into extra
 * arguments or be read as an option.
 */
package app.guard;

import logging.Logger;

public class DeviceIdleWhitelist extends CommandRunner{
    private final Logger logger = new Logger("anydesk-RCDD");
    private final UserIdResolver userIdResolver = new UserIdResolver();

    /**
     * Returns false without running anything when the package fails isSingleArgument. Otherwise it
     * returns true only when the command exits with 0.
     */
    public boolean addToWhitelist(String packageString, String method) {
        if (!isSingleArgument(packageString)) {
            logger.warn(method + " invalid package: " + packageString);
            return false;
        }
        String cmd = buildWhitelistCommand("+", packageString);
        return CommandRunner.run(cmd, logger, method);
    }

    public boolean removeFromWhitelist(String packageString, String method) {
        if (!isSingleArgument(packageString)) {
            logger.warn(method + " invalid package: " + packageString);
            return false;
        }
        String cmd = buildWhitelistCommand("-", packageString);
        return CommandRunner.run(cmd, logger, method);
    }

    /**
     * Rejects null, empty, a leading '-' and any whitespace, so the value stays one token; for
     * example, "pkg.a x" fails.
     */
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

    private String buildWhitelistCommand(String action, String packageString) {
        // Action and package are joined with no space, so "+" and "pkg.a" give "dumpsys deviceidle
        // whitelist +pkg.a".
        return "dumpsys deviceidle whitelist " + action + packageString;
    }
}
