// Stand-in for the R class of Google's Facebook mediation adapter, through which the shrunk build
// reached play-services-basement's string common_google_play_services_unknown_issue.
package com.google.ads.mediation.facebook;

/**
 * No Play services resources are packaged, so the id is 0; Resources.getResourcePackageName(0)
 * throws NotFoundException and FutureUtil.getResourcePackageName falls back to the app package.
 */
public final class R {

    public static final class string {

        public static int common_google_play_services_unknown_issue = 0;
    }
}
