package app.guard;

import android.os.Process;

/**
 * Resolves the Android user id this process runs as.
 */
public class UserIdResolver {
    /** Each user owns one range of this many uids, e.g. user 10 owns 1000000 to 1099999. */
    private static final int PER_USER_RANGE = 100000;

    public int currentUserId() {
        // Integer division drops the per-user part: uid 1010123 gives user 10.
        return Process.myUid() / PER_USER_RANGE;
    }
}
