// Stand-in for the Twitter sign-in task: no Twitter service here, so the sign-in ends unfinished.
package app.sns;

import android.app.Activity;
import android.os.AsyncTask;

public final class TwitterSignInTask extends AsyncTask<Void, Void, Void> {
    private final Activity activity;

    public TwitterSignInTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
