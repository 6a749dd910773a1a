// Stand-in for Play Core's asset-pack status rules (a renamed class of the shrunk build).
package support;

public final class StatusChecks {

    private StatusChecks() {
    }

    /**
     * Whether a pack may go from status from to status to: a finished pack (4 completed, 5 failed,
     * 6 canceled) keeps its status, and a download does not step back from transferring (3) or
     * downloading (2) to an earlier stage.
     */
    public static boolean canTransition(int from, int to) {
        if (from == 5) {
            return to == 5;
        }
        if (from == 6) {
            return to == 6 || to == 5;
        }
        if (from == 4) {
            return to == 4;
        }
        if (from == 3) {
            return !(to == 2 || to == 7 || to == 1 || to == 8);
        }
        if (from == 2) {
            return !(to == 1 || to == 8);
        }
        return true;
    }
}
