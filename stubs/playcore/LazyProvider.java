// Stand-in for Play Core's internal provider type (a renamed type of the shrunk build, its copy of
// a Dagger Provider).
package playcore;

public interface LazyProvider {

    /** Gives the provided object. */
    Object compute();
}
