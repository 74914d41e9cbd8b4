/*
 * Runs commands through su -c and reduces each run to its exit code.
 */
package util;

import java.io.IOException;

/** Runs shell commands as root through "su -c". */
public class RootShell {
    /** True only when su runs and exits 0; false when su is missing or refuses. */
    public static boolean isRootAvailable() {
        // id serves only as a probe; exit code 0 shows that su ran it.
        return run("id") == 0;
    }

    public static void exec(String command) {
        run(command);
    }

    /** Waits for "su -c command" and gives its exit code, or -1 when it cannot run. */
    private static int run(String command) {
        try {
            // waitFor blocks the calling thread until su exits.
            return Runtime.getRuntime().exec(new String[]{"su", "-c", command}).waitFor();
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            // Restores the interrupt flag that waitFor cleared, so callers further up still see
            // the interrupt.
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
