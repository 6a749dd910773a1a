package app.state;

import androidx.savedstate.SavedStateRegistryOwner;

/**
 * AndroidX savedstate's SavedStateRegistryOwner, as FutureUtil.setSavedStateOwner stores it in
 * the view tree (the view_tree_saved_state_registry_owner tag the library reads).
 */
public interface SavedStateOwner extends SavedStateRegistryOwner {
}
