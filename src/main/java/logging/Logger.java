/*
 * Sends info, warn and error to Log.i, Log.w and Log.e under the tag fixed at construction, so
 * tests can read them back by tag.
 */
package logging;

import android.util.Log;

/**
 * Logs through android.util.Log under one tag.
 */
public class Logger extends BaseLogger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    @Override
    public void info(String message) {
        Log.i(tag, message);
    }

    @Override
    public void warn(String message) {
        Log.w(tag, message);
    }

    @Override
    public void error(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
