package com.google.android.gms.internal.ads;

/**
 * Not an ads class: the shrinker merged two small state holders under this name.
 * As a file transfer's shared state (no-argument constructor), read by FileTransferTask and the
 * moves it calls on its worker thread and written by the progress dialog's Cancel button:
 * p cancelled, q the files can be written directly (java.io.File), r the ScanState with the
 * totals and progress, s "yes"/"no"/"check" whether a move stays on one volume, t the tree uri
 * (or "normal"/"no_write") of each volume involved.
 * As Guava's ToStringHelper (class name, 0): s the class name, t the last value holder.
 */
public final class gw0 {
    /**
     * Volatile because Cancel writes it on the UI thread while the worker thread reads it.
     */
    public volatile boolean p;
    public boolean q;
    public Object r;
    public Object s;
    public Object t;

    public gw0() {
    }

    /**
     * The int is not read; it only selects this constructor.
     */
    public gw0(String className, int unused) {
        this.s = className;
        this.t = new app.player2.ArtworkCache(0);
    }

    @Override
    public String toString() {
        // Any instance whose s is a String prints as that text followed by {}, with no values
        // listed.
        return s instanceof String ? s + "{}" : super.toString();
    }
}
