package app.guard;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import logging.BaseLogger;

/**
 * Runs a command through Runtime.exec and reports whether it exited with status 0, logging stderr
 * lines as warnings and stdout lines as info under the given key.
 */
public class CommandRunner {
    /**
     * Runs a command and logs output.
     * @param command Shell command string.
     * @param logger Logger to use for output.
     * @param logKey Key for log messages.
     * @return true if command exited with 0, false otherwise.
     */
    public static boolean run(String command, BaseLogger logger, String logKey) {
        boolean rcpResult = false;

        try {
            Process p = Runtime.getRuntime().exec(command);
            p.getOutputStream().close();
            // Output is drained only after the process exits, so a command that fills its pipe
            // buffer can block here until it is read.
            p.waitFor();
            int exitCode = p.exitValue();
            try (BufferedReader err = new BufferedReader(new InputStreamReader(p.getErrorStream()));
                 BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                // All of stderr is read before stdout; the log therefore does not interleave the
                // two streams in time order.
                String s;
                while ((s = err.readLine()) != null) {
                    logger.warn(logKey + " err: " + s);
                }
                while ((s = in.readLine()) != null) {
                    logger.info(logKey + " out: " + s);
                }
            } catch (Exception ex) {
                logger.error(logKey + " ex while logging output: " + ex.getMessage(), ex);
            }
            logger.info(logKey + " res: " + exitCode);
            if (exitCode == 0) {
                rcpResult = true;
            } else {
                rcpResult = false;
            }
        } catch (Exception ex) {
            // Any failure to start or wait, including interruption, is logged and reported as
            // false rather than thrown; an interruption keeps the thread's interrupt flag set.
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            logger.error(logKey + " ex: " + ex.getMessage(), ex);
            rcpResult = false;
        }
        return rcpResult;       
    }
}
