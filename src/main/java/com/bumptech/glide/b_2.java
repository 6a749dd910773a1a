package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import imaging.ImageComponent;

/**
 * Glide under its letter name. Glide's constructor is Glide's own, so this holds the instance;
 * the app's Glide module receives it through this type (callback.TypefaceCallback).
 */
public final class b_2 {
    public final Glide a;

    /**
     * Only holds an instance it is given; it never builds Glide itself.
     */
    public b_2(Glide glide) {
        this.a = glide;
    }

    /**
     * getRetriever(Context): Glide.with(x) is b(x).b(x) or b(x).c(activity).
     */
    public static Retriever b(Context context) {
        // Each call makes a new wrapper, but Glide.get returns the one process-wide Glide.
        return new Retriever(new b_2(Glide.get(context)));
    }

    /**
     * Wraps the RequestManager Glide keeps for the context (an activity's follows its lifecycle)
     * in the app's GlideRequestManager, as Glide's generated request manager factory does.
     */
    ImageComponent requests(RequestManager manager, Context context) {
        return new app.player.GlideRequestManager(this, manager, null, context);
    }

    /**
     * Glide's RequestManagerRetriever under its letter use: the request manager for a context.
     */
    public static final class Retriever {
        private final b_2 glide;

        Retriever(b_2 glide) {
            this.glide = glide;
        }

        /** get(Context). */
        public ImageComponent b(Context context) {
            // The context is passed again so the wrapper gets the same context as its request
            // manager.
            return glide.requests(Glide.with(context), context);
        }

        /** get(Activity): for a FragmentActivity, requests pause and stop with it. */
        public ImageComponent c(Activity activity) {
            // The cast picks Glide.with(Context), which for an activity context still binds to
            // that activity.
            return glide.requests(Glide.with((Context) activity), activity);
        }
    }
}
