// Stand-in for a Play Core asset-pack internal type (renamed in the shrunk build): a step the
// asset-pack session store runs on its own thread.
package assetpack;

public interface SessionCallable {

    Object compute();
}
