/*
 * Runs real shell commands through CommandRunner.run and reads the resulting "runner"-tagged lines
 * from ShadowLog. Stdout lines are logged at info as "<label> out: ", stderr lines at warn as
 * "<label> err: ", and then "<label> res: <exit code>" follows. A command that cannot start leaves
 * a single error line "<label> ex: ". Here run returns true only for exit status 0.
 */
package app.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class CommandRunnerTest {
    private final Logger logger = new Logger("runner");

    private static List<LogItem> logs() {
        return ShadowLog.getLogsForTag("runner");
    }

    @Test
    public void logsOutputAndReportsExitStatus() {
        assertTrue(CommandRunner.run("echo hello", logger, "ok"));
        assertEquals(Log.INFO, logs().get(0).type);
        assertEquals("ok out: hello", logs().get(0).msg);
        assertEquals("ok res: 0", logs().get(1).msg);
        // Clears the shared log so that index 0 in the next case is that command's own first line.
        ShadowLog.clear();

        assertFalse(CommandRunner.run("ls /no-such-folder", logger, "bad"));
        assertEquals(Log.WARN, logs().get(0).type);
        assertTrue(logs().get(0).msg.startsWith("bad err: "));
        assertTrue(logs().get(logs().size() - 1).msg.matches("bad res: [1-9][0-9]*"));
        ShadowLog.clear();

        assertFalse(CommandRunner.run("/no-such-folder/tool", logger, "none"));
        assertEquals(1, logs().size());
        assertEquals(Log.ERROR, logs().get(0).type);
        assertTrue(logs().get(0).msg.startsWith("none ex: "));
    }
}
