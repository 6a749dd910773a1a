package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment under its letter name: w is onCreateView, G onViewCreated, B onPause, C onResume, x
 * onDestroyView, i() getActivity, k() getContext, t the arguments. Q is the "super was called"
 * flag an override of B, C or x must set.
 */
public class z_2 extends Fragment {
    public boolean Q;
    /**
     * t mirrors the arguments for subclasses; setArguments and onAttach keep it in step.
     */
    public Bundle t;

    /**
     * Default null: the fragment has no view, and G is then never called.
     */
    public View w(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void G(View view) {
    }

    /**
     * An override must call super.B() (or set Q), or onPause throws SuperNotCalledException; the
     * same holds for C and x.
     */
    public void B() {
        Q = true;
    }

    public void C() {
        Q = true;
    }

    public void x() {
        Q = true;
    }

    /**
     * Throws ClassCastException when the host is not a c0_2; null while detached.
     */
    public final c0_2 i() {
        return (c0_2) getActivity();
    }

    public final android.content.Context k() {
        return getContext();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        t = args;
    }

    /** Arguments restored with the fragment are set without setArguments, so t is read again. */
    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        t = getArguments();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // savedInstanceState is not passed on; w sees only inflater and container.
        return w(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        G(view);
    }

    @Override
    public final void onPause() {
        // Q is cleared right before each hook so a value left by an earlier hook cannot pass the
        // check.
        Q = false;
        B();
        if (!Q) {
            throw new SuperNotCalledException("Fragment " + this + " did not call through to super.onPause()");
        }
        // The platform's onPause runs after the hook here, while onResume runs before its hook.
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Q = false;
        C();
        if (!Q) {
            throw new SuperNotCalledException("Fragment " + this + " did not call through to super.onResume()");
        }
    }

    @Override
    public final void onDestroyView() {
        Q = false;
        x();
        if (!Q) {
            throw new SuperNotCalledException("Fragment " + this + " did not call through to super.onDestroyView()");
        }
        super.onDestroyView();
    }
}
