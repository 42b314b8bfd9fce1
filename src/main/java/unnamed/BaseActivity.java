package unnamed;

import android.app.Activity;

/**
 * Common base of the app's screens. They use nothing of it beyond Activity itself.
 */
public class BaseActivity extends Activity {
}
