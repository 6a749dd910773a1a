// Stand-in for Play Core's ReviewException (a renamed class of the shrunk build): the error a
// review request ends with; this build has no Play Store, so every request ends with it.
package task;

/** errorCode as Play Core's ReviewErrorCode (-1: Play Store not found). */
public final class ReviewError extends Exception {
    public final int errorCode;
    public final int kind;

    public ReviewError(int errorCode, int kind) {
        super("Review error " + errorCode);
        this.errorCode = errorCode;
        this.kind = kind;
    }
}
