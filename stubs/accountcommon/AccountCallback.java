// Stand-in for a callback type of Google Play services (a renamed interface of the shrunk build)
// that the merged callback class also implemented; no member of it is called.
package accountcommon;

public interface AccountCallback {
}
