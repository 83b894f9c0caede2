/*
 * Drives DeviceIdleWhitelist and PermissionManager, then checks the files that the dumpsys and pm
 * commands write under the GUARD_STUB_STATE directory. The whitelist file holds one package per
 * line, and the permissions file holds one "user package permission" line per grant. The @Before
 * step deletes both files so each test starts empty, and state() reads a missing file as an empty
 * list. The tests cover adding and removing, granting and revoking for the user derived from the
 * uid, and a rejected lowercase permission name. They also check that refused arguments leave both
 * files unchanged.
 */
package app.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The whitelist and permission commands through the dumpsys and pm stand-ins in stubs/bin, which
 * surefire puts on PATH.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommandsTest {
    private static final Path STATE = Paths.get(System.getenv("GUARD_STUB_STATE"));

    @Before
    public void clearState() throws IOException {
        Files.deleteIfExists(STATE.resolve("deviceidle-whitelist"));
        Files.deleteIfExists(STATE.resolve("permissions"));
    }

    private static List<String> state(String name) throws IOException {
        Path file = STATE.resolve(name);
        return Files.exists(file) ? Files.readAllLines(file) : Collections.emptyList();
    }

    @Test
    public void whitelistAddsAndRemovesPackage() throws IOException {
        DeviceIdleWhitelist whitelist = new DeviceIdleWhitelist();
        assertTrue(whitelist.addToWhitelist("com.example.app", "add"));
        assertEquals(List.of("com.example.app"), state("deviceidle-whitelist"));
        assertTrue(whitelist.removeFromWhitelist("com.example.app", "remove"));
        assertEquals(List.of(), state("deviceidle-whitelist"));
    }

    @Test
    public void permissionsAreGrantedAndRevokedForThisUser() throws IOException {
        // 1010123 / 100000 is 10 in integer division, the user id the expected permissions line
        // starts with.
        ShadowProcess.setUid(1010123);
        PermissionManager permissions = new PermissionManager();
        assertTrue(permissions.grantPermission("com.example.app", "CAMERA", "grant"));
        // The short name CAMERA reaches pm as android.permission.CAMERA.
        assertEquals(List.of("10 com.example.app android.permission.CAMERA"), state("permissions"));
        assertTrue(permissions.revokePermission("com.example.app", "CAMERA", "revoke"));
        assertEquals(List.of(), state("permissions"));

        // The command rejects the lowercase name: the call returns false, and its stderr shows up
        // as a warn line labelled "lower".
        assertFalse(permissions.grantPermission("com.example.app", "camera", "lower"));
        assertTrue(ShadowLog.getLogs().stream()
                .anyMatch(item -> item.type == Log.WARN && item.msg.startsWith("lower err: ")));
    }

    @Test
    public void refusedArgumentsChangeNothing() throws IOException {
        DeviceIdleWhitelist whitelist = new DeviceIdleWhitelist();
        PermissionManager permissions = new PermissionManager();
        // Null, empty, a name with a space and a leading dash must each be refused by all four
        // calls; the empty files checked afterwards show no command changed state.
        for (String bad : new String[] {null, "", "com.example app", "-com.example.app"}) {
            assertFalse(whitelist.addToWhitelist(bad, "add"));
            assertFalse(whitelist.removeFromWhitelist(bad, "remove"));
            assertFalse(permissions.grantPermission(bad, "CAMERA", "grant"));
            assertFalse(permissions.revokePermission("com.example.app", bad, "revoke"));
        }
        assertEquals(List.of(), state("deviceidle-whitelist"));
        assertEquals(List.of(), state("permissions"));
    }
}
