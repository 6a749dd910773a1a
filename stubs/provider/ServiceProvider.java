// Stand-in for Play Core's internal provider type (its copy of a Dagger Provider, renamed in the
// shrunk build) as the asset-pack listener registry holds its service.
package provider;

public interface ServiceProvider {

    /** Gives the provided object, made on first use. */
    Object get();
}
