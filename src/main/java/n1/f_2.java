package n1;

/**
 * A bitmap consumer standing where no artwork load is pending: the notification provider starts
 * with one (kind 4) so it can always mark the previous load as superseded; it ignores results.
 */
public final class f_2 implements i1.d_2 {

    /**
     * Only stored; c never reads it.
     */
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    /**
     * Results are dropped, so a superseded load's bitmap never reaches the notification.
     */
    @Override
    public void c(Object result) {
    }

}
