package app.util;

/**
 * A merged result holder; kind picks what first, second and third are. Kind 24 is the media
 * information read from ffprobe's JSON (FutureUtil.parseMediaInfo): the whole JSON object, the
 * stream list and the chapter list. Kind 29 is a keyed value (FutureUtil.createKeyedResult): its
 * KeyHolder, the ValueSource that makes the value, and the factory it is made with.
 */
public final class ServiceResult {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * Which of first, second and third is set depends on kind; see the class comment.
     */
    public ServiceResult(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** The trailing int is unused, as in the build's other merged constructors. */
    public ServiceResult(Object first, Object second, Object third, int kind, int unused) {
        // Delegates, so both constructors set the same fields.
        this(first, second, third, kind);
    }
}
