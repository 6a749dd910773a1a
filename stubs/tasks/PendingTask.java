// Stand-in for Play Core's Task as a completion listener receives it (a renamed type of the shrunk
// build). The app reads none of its members.
package tasks;

public class PendingTask {
}
