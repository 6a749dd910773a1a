package worker;

/**
 * Stands for WorkManager's ConstraintProxy.BatteryChargingProxy receiver under the binary name the shrunk build's
 * imports use: javac cannot import a nested class by its binary name, and the library's outer
 * class is package-private. ComponentHelper switches the library receiver of the same name.
 */
public final class ConstraintProxy$BatteryChargingProxy {

    /**
     * Never built; ComponentHelper maps only the name onto the library receiver.
     */
    private ConstraintProxy$BatteryChargingProxy() {
    }
}
