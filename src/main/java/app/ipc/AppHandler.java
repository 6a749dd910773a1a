/*
 * A Handler subclass that adds no behavior of its own.
 */
package app.ipc;

import android.os.Handler;

public class AppHandler extends Handler {}
