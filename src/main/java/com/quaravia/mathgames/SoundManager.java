/*
 * Static wrapper around a SoundPool that holds the game's four effect sounds. init must run before
 * loadSounds. loadSounds maps keys 1 to 4 to the click, correct, incorrect and error clips, and
 * play looks up a key and plays it at full volume on both channels. getInstance lazily makes an
 * object that holds no state of its own.
 */
package com.quaravia.mathgames;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.math.kidsgame.counting.multiplicationtables.R;

import java.util.HashMap;

public class SoundManager {

    private static SoundManager instance;
    private static SoundPool soundPool;
    private static HashMap<Integer, Integer> soundIds;
    private static Context context;
    private static AudioManager audioManager;

    private SoundManager() {

    }

    public static synchronized SoundManager getInstance() {
        if (instance == null)
            instance = new SoundManager();
        return instance;
    }

    public static void play(int index) {
        try {
            // An unknown key unboxes a null id, and a call before init finds no pool; either way
            // the exception is caught and printed, and no sound plays.
            soundPool.play(soundIds.get(index), 1.0f, 1.0f, 1, 0, 1.0f);
        } catch (Exception e) {
            System.out.print("testing");
            e.printStackTrace();
        }
    }

    public static void init(Context c) {
        context = c;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        } else {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 1);
        }
        soundIds = new HashMap<>();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    }

    public static void loadSounds() {
        soundIds.put(1, soundPool.load(context, R.raw.click, 1));
        soundIds.put(2, soundPool.load(context, R.raw.correct, 1));
        soundIds.put(3, soundPool.load(context, R.raw.incorrect, 1));
        soundIds.put(4, soundPool.load(context, R.raw.error, 1));

    }

}
