/*
 * Keeps four untyped slots, store, map, cache and extra, whose contents depend on the constructor,
 * and each method assumes one layout. For fragment bookkeeping, store is the list of added
 * fragments, map the FragmentStateManager entries keyed by each fragment's mWho, cache the saved
 * state bundles and extra a FragmentManagerViewModel; makeInactive leaves a null value in map that
 * removeNullEntries later clears. With a RoomDatabase in store, map is an insertion adapter and
 * cache and extra are the two WorkProgress delete statements, each write running in its own
 * transaction. visitNode is a depth-first dependency walk over the map built for code 3, and get()
 * builds a WorkInitializer from four providers.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import fragmentstate.Fragment;
import androidx.fragment.app.FragmentManager;
import fragmentstate.FragmentManagerViewModel;
import fragmentstate.FragmentStateManager;

import com.google.android.gms.internal.ads.ph1;

import room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

public final class FragmentStore implements inject.Factory {
    public Object store;
    public Object map;
    public Object cache;
    public Object extra;

    /**
     * Code 4 gives the fragment layout, 3 the dependency-graph layout used by visitNode, 5 four
     * sparse maps and 6 a list with an empty string; 0 and any other code leave every slot null.
     */
    public FragmentStore(int i) {
        switch (i) {
            case 0:
                return;
            case 6:
            	store = null;
                map = new ArrayList();
                cache = null;
                extra = "";
            	break;
            case 5:
                store = new collection.ArrayMap();
                map = new SparseArray();
                cache = new collection.LongSparseArray();
                extra = new collection.ArrayMap();
                break;
            case 4:
                store = new ArrayList();
                map = new HashMap();
                cache = new HashMap();
                break;
            case 3:
                store = new pools.SimplePool(10, 1);
                map = new collection.SimpleArrayMap();
                cache = new ArrayList();
                extra = new HashSet();
                break;
            default:
                break;
        }
    }

	/**
	 * cache deletes one work spec's progress and extra deletes all of it, matching variants 0 and
	 * 1 of WorkProgressDeleteQuery.
	 */
	public FragmentStore(RoomDatabase database) {
		store = database;
		map = new EntityAdapter(this, database, 4);
		cache = new WorkProgressDeleteQuery(database, 0);
		extra = new WorkProgressDeleteQuery(database, 1);
	}


	/**
	 * The slots follow WorkInitializer's argument order: executor, event store, scheduler, guard.
	 */
	public FragmentStore(di.Provider executorProvider, di.Provider eventStoreProvider,
			SchedulerProvider schedulerProvider, di.Provider guardProvider) {
		store = executorProvider;
		map = eventStoreProvider;
		cache = schedulerProvider;
		extra = guardProvider;
	}

	/**
	 * Fields are filled out of parameter order: store gets the callback, map the component name,
	 * cache the context and extra the entity.
	 */
	public FragmentStore(ph1 entity, binder.ServiceCallback serviceCallback, ComponentName componentName, Context context) {
		extra = entity;
		store = serviceCallback;
		map = componentName;
		cache = context;
	}

	  /**
	   * Adding the same fragment twice throws; mAdded is set only after the list holds the
	   * fragment.
	   */
	  public final void addFragment(Fragment fragment) {
	    if (((ArrayList<Fragment>) store).contains(fragment)) {
	      throw new IllegalStateException("Fragment already added: " + fragment);
	    }
	    synchronized (((ArrayList<Fragment>) store)) {
	      ((ArrayList<Fragment>) store).add(fragment);
	    }
	    fragment.mAdded = true;
	  }

	  /**
	   * Clears the null values that makeInactive leaves behind.
	   */
	  public final void removeNullEntries() {
	  	((HashMap<String, FragmentStateManager>) map).values().removeAll(Collections.singleton(null));
	  }

	  public final void deleteByKey(String preference_key) {
	    RoomDatabase db = ((RoomDatabase) store);
	    db.assertNotMainThread();
	    sqlite.SqliteStatement statement = ((roomdb.SharedStatement) cache).acquire();
	    // A null key binds SQL NULL, and work_spec_id=NULL matches no row, so nothing is deleted.
	    if (preference_key == null) {
	      statement.bindNull(1);
	    } else {
	      statement.bindString(1, preference_key);
	    }
	    // The statement is released in finally, so it goes back to the shared statement even if
	    // the delete throws.
	    db.beginTransaction();
	    try {
	      statement.executeUpdateDelete();
	      db.setTransactionSuccessful();
	    } finally {
	      db.endTransaction();
	      ((roomdb.SharedStatement) cache).release(statement);
	    }
	}

	public final void deleteAll() {
	    RoomDatabase db = ((RoomDatabase) store);
	    db.assertNotMainThread();
	    sqlite.SqliteStatement statement = ((roomdb.SharedStatement) extra).acquire();
	    db.beginTransaction();
	    try {
	      statement.executeUpdateDelete();
	      db.setTransactionSuccessful();
	    } finally {
	      db.endTransaction();
	      ((roomdb.SharedStatement) extra).release(statement);
	    }
	}

	  public final void visitNode(
	      Object workSpecId, ArrayList<Object> finishedNodes, HashSet<Object> tempNodes) {
	    // Output is in post-order: every dependency is appended before the node depending on it,
	    // e.g. A depending on B yields [B, A].
	    if (finishedNodes.contains(workSpecId)) {
	      return;
	    }
	    // A node still in tempNodes is on the current path, so meeting it again means a cycle.
	    if (tempNodes.contains(workSpecId)) {
	      throw new RuntimeException("This graph contains cyclic dependencies");
	    }
	    tempNodes.add(workSpecId);
	    // Visit all the dependencies of the current Node.
	    ArrayList<Object> dependencies =
		(ArrayList<Object>) ((collection.SimpleArrayMap) map).getOrDefault(
		        workSpecId, null);
	    if (dependencies != null) {
	      for (int i = 0, size = dependencies.size(); i < size; i++) {
	        visitNode(dependencies.get(i), finishedNodes, tempNodes);
	      }
	    }
	    // Remove the node from temporary set as all it's dependencies are visited.
	    tempNodes.remove(workSpecId);
	    finishedNodes.add(workSpecId);
	  }

	  /**
	   * Returns null both for an unknown id and for an entry left null by makeInactive.
	   */
	  public final Fragment findActiveFragment(String who) {
		    FragmentStateManager w = ((HashMap<String, FragmentStateManager>) map)
		    	.get(who);
		    if (w != null) {
		      return w.mFragment;
		    }
		    return null;  	
	  }

	  /**
	   * Checks each active fragment and, when its mWho differs, searches its child store
	   * recursively; the first match in HashMap iteration order wins.
	   */
	  public final Fragment findFragmentDeep(String id) {
	    for (FragmentStateManager state :
		   ((HashMap<String, FragmentStateManager>) map).values()) {
	      if (state != null) {
	        Fragment f = state.mFragment;
	        if (!id.equals(f.mWho)) {
	          f = f.mChildFragmentManager.mFragmentStore.findFragmentDeep(id);
	        }
	        if (f != null) {
	          return f;
	        }
	      }
	    }
	    return null;
	  }

	  @Override
	  public final Object get() {
	    // Each call resolves all four providers anew.
	    return new scheduling.WorkInitializer(
		(Executor) ((di.Provider) store).get(),
		((persistence.EventStore) ((di.Provider) map).get()),
		((scheduling.WorkScheduler) ((di.Provider) cache).get()),
		((synchronization.SynchronizationGuard) ((di.Provider) extra).get()));
	}

	/**
	 * Skips the null values left by makeInactive.
	 */
	public final ArrayList<FragmentStateManager> getActiveFragments() {
	    ArrayList<FragmentStateManager> active = new ArrayList<FragmentStateManager>();
	    for (FragmentStateManager w :
		   ((HashMap<String, FragmentStateManager>) map).values()) {
	      if (w != null) {
	        active.add(w);
	      }
	    }
	    return active;
	}

	/**
	 * Keeps a null element for each deactivated entry, so the result is as long as map.
	 */
	public final ArrayList<Fragment> getAllFragments() {
	    ArrayList<Fragment> f = new ArrayList<Fragment>();
	    for (FragmentStateManager w :
		   ((HashMap<String, FragmentStateManager>) map).values()) {
	    	f.add(w != null ? w.mFragment : null);
	    }
	    return f;
	}

	  public final List<Fragment> getAddedFragments() {
	    // An empty list yields the immutable shared empty list; otherwise a copy is made under the
	    // lock, so callers may iterate while fragments are added.
	    if (((ArrayList<Fragment>) store).isEmpty()) {
	      return Collections.emptyList();
	    }
	    synchronized ((ArrayList<Fragment>) store) {
	      return new ArrayList<>((ArrayList<Fragment>) store);
	    }
	}

	public final void updateProgress(WorkProgress progress) {
	    RoomDatabase db = ((RoomDatabase) store);
	    db.assertNotMainThread();
	    db.beginTransaction();
	    // The insert runs inside a transaction that is ended in finally even if the insert throws.
	    try {
	      ((room.EntityInsertionAdapter) map)
	    	.insert(progress);
	      ((RoomDatabase) store).setTransactionSuccessful();
	    } finally {
	      ((RoomDatabase) store).endTransaction();
	    }
	}

    public final void makeActive(FragmentStateManager newState) {
        Fragment f = newState.mFragment;
        // An mWho already mapped to a manager keeps it; a null value left by makeInactive is
        // replaced.
        if (((HashMap<String, FragmentStateManager>) map).get(f.mWho) != null) {
            return;
        }
	((HashMap<String, FragmentStateManager>) map)
        	.put(f.mWho, newState);
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + f);
        }
    }

    public final void makeInactive(FragmentStateManager newState) {
        Fragment f = newState.mFragment;
        // Retained fragments leave the view model even when the checks below return early.
        if (f.mRetainInstance) {
	        ((FragmentManagerViewModel) extra).removeRetainedFragment(f);
        }
        // Only the exact manager stored for this mWho is cleared, and it is set to null rather
        // than removed.
        if (((HashMap<String, FragmentStateManager>) map).get(f.mWho) != newState) {
            return;
        }
        if (((HashMap<String, FragmentStateManager>) map).put(
                f.mWho, null) == null) {
            return;
        }
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + f);
        }            
    }

    public final Bundle putSavedState(Bundle bundle, String details) {
        // A non-null bundle replaces the saved state for the key and null removes it; either way
        // the previous bundle, or null, is returned.
        if (bundle != null) {
            return ((HashMap<String, Bundle>) cache)
            			.put(details, bundle);
        }
        return ((HashMap<String, Bundle>) cache)
        			.remove(details);
    }
}
