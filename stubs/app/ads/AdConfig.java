// Stand-in for a Mobile Ads SDK ad configuration that the shrunk build merged into
// app.player2.ArtworkCache's (String, AdConfig, xo) constructor; no code reads it.
package app.ads;

/** Only the type is used: the constructor stores the value and nothing reads it back. */
public final class AdConfig {
}
