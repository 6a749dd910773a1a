// Stand-in for Play services' ApiException (a renamed class of the shrunk build): a failure that
// carries the service's status code.
package api;

public class StatusException extends Exception {
    /** The status; code is the Play services status code. */
    public static final class Status {
        public final int code;

        public Status(int code) {
            this.code = code;
        }
    }

    public final Status status;

    public StatusException(int code, String message) {
        super(code + ": " + message);
        this.status = new Status(code);
    }
}
