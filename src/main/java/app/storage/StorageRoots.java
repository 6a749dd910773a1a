package app.storage;

/**
 * The readable storage volumes' root paths (phone storage, SD card, USB), as the last
 * FutureUtil.scanStorageRoots found them.
 */
public final class StorageRoots {

    /**
     * Starts empty rather than null, so a read before the first scan loops over nothing.
     */
    public static String[] roots = new String[0];

    private StorageRoots() {
    }
}
