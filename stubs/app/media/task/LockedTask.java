// Stand-in for a Play Core asset-pack internal type (renamed in the shrunk build): a step the
// session store runs under its lock. The app calls none of its members.
package app.media.task;

public interface LockedTask {
}
