package logging;

/**
 * Where a command's output and failures are logged: info for stdout lines, warn for stderr lines,
 * error for exceptions.
 */
public abstract class BaseLogger {
    public abstract void info(String message);

    public abstract void warn(String message);

    /**
     * Used when a command cannot be started at all, as CommandRunnerTest shows.
     */
    public abstract void error(String message, Throwable throwable);
}
