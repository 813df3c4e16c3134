/*
 * Reads the Uri a caller put in an intent's MediaStore.EXTRA_OUTPUT extra; null when that extra is
 * absent.
 */
package ph.norsatra.crop;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Intents for crop
 */
public class CropIntents {

    public static Uri getOutputUri(Intent intent) {
        return intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
