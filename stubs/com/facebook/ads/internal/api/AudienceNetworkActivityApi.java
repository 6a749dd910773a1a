// Stand-in for Facebook Audience Network's AudienceNetworkActivityApi (audience-network-sdk), which
// is not part of this build.
package com.facebook.ads.internal.api;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The SDK's delegate for the lifecycle of its full-screen ad activity.
 */
public interface AudienceNetworkActivityApi {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onConfigurationChanged(Configuration configuration);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    boolean onTouchEvent(MotionEvent motionEvent);

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    void finish(int reason);
}
