// Stand-in for Play Core's asset-pack extraction service client (a renamed class of the shrunk
// build). The app has no asset packs, so there is never extraction work to start.
package app.media.task;

public class SubtitleService {

    /** Asks the service to run any pending extraction; with no packs there is none. */
    public void trigger() {
    }
}
