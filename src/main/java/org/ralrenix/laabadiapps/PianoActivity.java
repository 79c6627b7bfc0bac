/*
 * Plays one sampled sound per white key as fingers touch the keys' container, and records the
 * presses made between two taps of the record button. onCreate loads the sounds into the shared
 * SoundManager, wires the buttons and fills the recordings list. Each row's play and delete
 * buttons also report to onClick, with the file name in their tag. Playback runs on its own thread
 * until PlaySound's stop flag is set.
 */
package org.ralrenix.laabadiapps;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;

/**
 * One octave of white keys, C4 to C5; key presses can be recorded, and the recordings in the
 * PianoReal folder are listed, played back and deleted.
 */
public class PianoActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Static, and reassigned on every onCreate, because onDestroy cleans up the sound pool behind
	 * it.
	 */
	public static SoundManager vsm;

	// One sound per key, in key order: index 0 is C4.
	private static final int[] SOUNDS = { R.raw.c4, R.raw.d4, R.raw.e4, R.raw.f4, R.raw.g4, R.raw.a4,
			R.raw.b4, R.raw.c5 };

	private final TouchActions touchActions = new TouchActions();
	private final PlaySound playSound = new PlaySound();
	private ViewGroup llKeys;
	private Button btnRec;
	private ArrayAdapterItem adapter;
	private boolean isRecording = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.piano);

		vsm = SoundManager.getInstance(this);
		for (int sound : SOUNDS) {
			vsm.addSound(sound);
		}

		llKeys = findViewById(R.id.llKeys);
		llKeys.setOnTouchListener(this);
		btnRec = findViewById(R.id.btnRec);
		btnRec.setOnClickListener(this);
		findViewById(R.id.btnStop).setOnClickListener(this);

		adapter = new ArrayAdapterItem(this, this, this);
		adapter.setCursor();
		((ListView) findViewById(R.id.lvRecordings)).setAdapter(adapter);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		for (int i = 0; i < llKeys.getChildCount(); i++) {
			if (touchActions.isOver(llKeys.getChildAt(i), v, event)) {
				// The child's position is used as the sound index, so it matches SOUNDS only while
				// the layout lists the keys in the same order.
				vsm.playSound(i, 1.0f);
				if (isRecording) {
					RecordSound.Calculate_Time(i);
				}
			}
		}
		// Consuming the down event keeps the later moves and extra fingers of the same gesture
		// coming to this listener.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRec:
			if (isRecording) {
				// Checked before the flag flips: a second tap saves what Stop_Time returns, and a
				// first tap starts the clock.
				saveRecording(RecordSound.Stop_Time());
			} else {
				RecordSound.Start_Time();
			}
			isRecording = !isRecording;
			btnRec.setText(isRecording ? R.string.stop_rec : R.string.rec);
			break;
		case R.id.btnStop:
			playSound.isStop = true;
			vsm.stopSounds();
			break;
		case R.id.ivBtnPlay:
			final String name = (String) v.getTag();
			// Playback waits between notes, so it runs off the main thread.
			new Thread() {
				@Override
				public void run() {
					playSound.LerArquivo(name, 1.0f);
				}
			}.start();
			break;
		case R.id.ivBtnDelete:
			recording((String) v.getTag()).delete();
			adapter.setCursor();
			break;
		default:
			break;
		}
	}

	private void saveRecording(String body) {
		// The first number that no recording uses yet, so an existing recording is never replaced.
		int number = 1;
		// For example, with 1PostSound.rec and 3PostSound.rec present, the loop stops at 2.
		while (recording(number + "PostSound.rec").exists()) {
			number++;
		}
		try {
			new WriteAndRead("PianoReal", number).writeFile(body);
		} catch (IOException e) {
			Log.d("tag", "Error : " + e.getMessage());
		}
		adapter.setCursor();
	}

	private static File recording(String name) {
		return new File(Environment.getExternalStorageDirectory(), "/CouldSys/PianoReal/" + name);
	}

	@Override
	protected void onDestroy() {
		playSound.isStop = true;
		vsm.cleanup();
		super.onDestroy();
	}
}
