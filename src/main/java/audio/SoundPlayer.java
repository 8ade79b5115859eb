package audio;

import android.media.SoundPool;

/**
 * The app's sound pool and the sample ids MainActivity loads into it; every screen plays from here.
 */
public final class SoundPlayer {
    public static SoundPool soundPool;
    public static int toggleSoundId;
    public static int adjustSoundId;
    /** The click that buttons, rows and switches play. */
    public static int clickSoundId;
}
