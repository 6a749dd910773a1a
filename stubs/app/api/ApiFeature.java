// Stand-in for Google Play services' com.google.android.gms.common.Feature, which the shrunk build
// kept under this name for the client telemetry API tag in app.media.FutureUtil.
package app.api;

/** A named Play services API feature; only its name is kept. */
public final class ApiFeature {
    public final String name;

    public ApiFeature(String name) {
        this.name = name;
    }
}
