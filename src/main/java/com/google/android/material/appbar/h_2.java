package com.google.android.material.appbar;

/**
 * AppBarLayout.Behavior under its letter name: the app bar scrolls with the list it is laid out
 * over.
 */
public class h_2 extends AppBarLayout.Behavior {
}
