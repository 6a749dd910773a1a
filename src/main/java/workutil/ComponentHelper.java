package workutil;

import android.content.Context;

import androidx.work.impl.utils.PackageManagerHelper;

/**
 * WorkManager's PackageManagerHelper: turns the constraint proxy receivers on and off. The
 * worker.ConstraintProxy$... names stand for WorkManager's receivers of the same binary name,
 * which are the components switched.
 */
public final class ComponentHelper {

    private ComponentHelper() {
    }

    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        if ("worker".equals(component.getPackage().getName())) {
            try {
                // worker.ConstraintProxy$NetworkStateProxy becomes
                // androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy.
                component = Class.forName("androidx.work.impl.background.systemalarm."
                        + component.getName().substring("worker.".length()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        PackageManagerHelper.setComponentEnabled(context, component, enabled);
    }
}
