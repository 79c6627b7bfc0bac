/*
 * Wraps one shared SoundPool. Sounds are loaded with addSound and played by load order; each
 * stream started is pushed on a stack so it can be stopped later. cleanup releases the pool and
 * clears the instance.
 */
package org.ralrenix.laabadiapps;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.ArrayList;
import java.util.Stack;

public class SoundManager {

	/**
	 * The pool plays at most two streams at once.
	 */
	private static final int MAXSTREAMS = 2;

	private static SoundManager instance;
	public static SoundPool mSoundPool;
	private AudioManager mAudioManager;
	private ArrayList<Integer> mSoundPoolMap;
	private Stack<Integer> mSongsTransactions;
	private Context mContext;
	private Integer soundID;

	private SoundManager(Context context) {
		mContext = context;
		mSoundPoolMap = new ArrayList<Integer>();
		mSongsTransactions = new Stack<Integer>();
		mSoundPool = new SoundPool(MAXSTREAMS, AudioManager.STREAM_MUSIC, 0);
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public static SoundManager getInstance(Context context) {
		// Created with the first context passed after start or cleanup; later contexts are ignored.
		if (instance == null)
			instance = new SoundManager(context);
		return instance;
	}

	public void addSound(int index) {
		// Stores the pool's sound id at the next list slot, so the first sound added is index 0.
		mSoundPoolMap.add(mSoundPool.load(mContext, index, 1));
	}

	public void cleanup() {
		mSoundPool.release();
		// After cleanup the static pool is null; the next getInstance builds a new manager and pool.
		mSoundPool = null;
		instance = null;
		mSoundPoolMap.clear();
		mSongsTransactions.clear();
		mAudioManager.unloadSoundEffects();
	}

	public void playSound(int index, float rate) {
		// A key index beyond the number of loaded sounds throws IndexOutOfBoundsException.
		soundID = mSoundPoolMap.get(index);

		Log.i("tag7", "soundID" + soundID);

		int streamId = mSoundPool.play(soundID, 0.0f, 3, 1, 0, rate);
		mSongsTransactions.push(streamId);
	}

	public void stopSounds() {
		// Stops only the most recently started stream; earlier ones stay on the stack.
		if (mSongsTransactions.size() > 0)
			mSoundPool.stop(mSongsTransactions.pop());
	}
}
