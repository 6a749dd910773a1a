package binder;

/**
 * The callback a FragmentStore keeps in its service-binding role (with the Play services
 * connection ph1, the component and the context): told when the bound service connects or
 * fails. The app calls none of its members, so none are declared.
 */
public interface ServiceCallback {
}
