/*
 * Abstract base that combines CoreBase with the CoreCallbacks interface.
 */
package app.core;

import base.CoreBase;
import base.CoreCallbacks;

public abstract class AbstractCore extends CoreBase implements CoreCallbacks {
}
