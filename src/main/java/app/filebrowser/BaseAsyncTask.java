/*
 * Abstract AsyncTask base that takes, reports and returns no values.
 */
package app.filebrowser;

import android.os.AsyncTask;

public abstract class BaseAsyncTask
    extends AsyncTask<Void, Void, Void>
{
}
