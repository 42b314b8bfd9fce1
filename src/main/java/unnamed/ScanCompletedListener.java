package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * The media scanner's callback after the editor saves an image: it logs where the file went.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;

    public ScanCompletedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ScanCompleted", path + " -> " + uri);
    }
}
