// Stand-in for Play Core's asset-pack bundle keys (a renamed class of the shrunk build): a
// per-pack value is stored under "name.pack".
package keys;

public final class BundleKeys {

    private BundleKeys() {
    }

    public static String compose(String name, String packName) {
        return String.format("%s.%s", name, packName);
    }
}
