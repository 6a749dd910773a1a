package com.google.android.gms.internal.ads;

/**
 * The floating window, under the letter name the shrunk build gave it: o whether a drag is in
 * progress, p its WindowManager.LayoutParams, r the WindowManager, s the window's root view and
 * t, u, v the three control rows a tap shows and 2 s hide again.
 */
public final class dj0 {
    /**
     * The remote config URL (a constant the shrinker moved here): the folder screen and the player
     * copy it into PhfmFolderActivity.videoUrlJson, which androidx.activity.f_2 case 25 fetches.
     * It is never null in the app (the folder screen builds its FabController only when it is set).
     */
    public static String w = "https://videoapp.example/static/video_url.json";

    /**
     * False until a touch starts a drag.
     */
    public boolean o;
    public Object p;
    public Object r;
    public Object s;
    /**
     * The three control rows are shown on a tap and hidden together 2 s later.
     */
    public Object t;
    public Object u;
    public Object v;
}
