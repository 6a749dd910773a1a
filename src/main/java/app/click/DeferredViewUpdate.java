/*
 * Runnable that defers a scroll-indicator update for an AlertButtons dialog. Branch 0 passes the
 * dialog's scrollView, and any other value its listView, to AlertButtons.manageScrollIndicators
 * together with the two stored views.
 */
package app.click;

import android.view.View;

public final class DeferredViewUpdate
        implements Runnable {
    /**
     * Zero selects the scrollView path; every other value selects the listView path.
     */
    public final int branch;
    public final AlertButtons owner;
    public final View firstView;
    public final View secondView;

    public DeferredViewUpdate(AlertButtons owner, View firstView, View secondView, int i) {
        this.branch = i;
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void run() {
        switch (this.branch) {
            case 0:
                View view1 = this.secondView;
                View probe1 = this.firstView;
                AlertButtons host1 = this.owner;
                // scrollView is read at run time rather than at construction, so it reflects the
                // dialog's state when the runnable executes.
                AlertButtons.manageScrollIndicators(host1.scrollView, probe1, view1);
                break;

            default:
                View view2 = this.secondView;
                View probe2 = this.firstView;
                AlertButtons host2 = this.owner;
                AlertButtons.manageScrollIndicators(host2.listView, probe2, view2);
                break;
        }
    }
}
