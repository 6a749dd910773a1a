// Stand-in for Play Core's asset-pack extractor (a renamed class of the shrunk build). The app has
// no asset packs, so nothing is ever extracted; providers only hand it on.
package app.media.task;

public class PackExtractor {
}
