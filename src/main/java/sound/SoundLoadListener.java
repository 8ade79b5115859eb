package sound;

import android.media.SoundPool;
import android.util.Log;

/**
 * The sound pool's load-complete listener: a sample that failed to load is logged.
 */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public static final SoundLoadListener instance = new SoundLoadListener();

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status != 0) {
            Log.w("SoundPlayer", "Sample " + sampleId + " failed to load: " + status);
        }
    }
}
