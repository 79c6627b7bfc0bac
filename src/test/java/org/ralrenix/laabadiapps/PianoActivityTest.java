/*
 * Drives PianoActivity under Robolectric the way a user reaches it, through the splash screen's
 * Start button. Touches are built by hand at the centre of each key, and plays are counted per raw
 * sound through the shadow of SoundManager's static pool. Recordings are real files in the
 * external-storage folder, and their playback runs on a background thread, so those tests poll
 * with await rather than asserting at once.
 */
package org.ralrenix.laabadiapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PianoActivityTest {

	/**
	 * Must list the sounds in the same order as the activity does, because plays(key) looks up a
	 * key's sound here.
	 */
	private static final int[] SOUNDS = { R.raw.c4, R.raw.d4, R.raw.e4, R.raw.f4, R.raw.g4, R.raw.a4, R.raw.b4,
			R.raw.c5 };

	private final File folder = new File(Environment.getExternalStorageDirectory(), "CouldSys/PianoReal");
	private ActivityController<PianoActivity> piano;

	/** Opens the piano as the user does: the launcher's splash screen, then Start. */
	private PianoActivity open() {
		Splash_Screen splash = Robolectric.setupActivity(Splash_Screen.class);
		splash.findViewById(R.id.btnStart).performClick();
		// Builds the piano from the intent the splash actually started, and setup takes it through
		// create, start and resume.
		piano = Robolectric.buildActivity(PianoActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
		return piano.get();
	}

	@After
	public void leave() {
		// Skips a piano that a test has already destroyed itself.
		if (piano != null && !piano.get().isDestroyed()) {
			piano.pause().stop().destroy();
		}
	}

	/** A touch on the keys' container, each finger at the middle of the key given. */
	private void touch(int action, int... keys) {
		ViewGroup container = (ViewGroup) piano.get().findViewById(R.id.llKeys);
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[keys.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[keys.length];
		for (int i = 0; i < keys.length; i++) {
			View key = container.getChildAt(keys[i]);
			properties[i] = new MotionEvent.PointerProperties();
			// Each finger needs its own pointer id within one event.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = key.getLeft() + key.getWidth() / 2f;
			coords[i].y = key.getTop() + key.getHeight() / 2f;
		}
		container.dispatchTouchEvent(
				MotionEvent.obtain(0, 0, action, keys.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static ShadowSoundPool pool() {
		// Reads the static field, so it sees whichever pool the latest piano created.
		return shadowOf(SoundManager.mSoundPool);
	}

	private static int plays(int key) {
		return pool().getResourcePlaybacks(SOUNDS[key]).size();
	}

	@Test
	public void touchingKeysPlaysEachKeysOwnSound() {
		open();
		touch(MotionEvent.ACTION_DOWN, 2);
		// A move that stays on key 2 must not add a second play.
		touch(MotionEvent.ACTION_MOVE, 2);
		assertEquals(1, plays(2));
		assertEquals(1.0f, pool().getResourcePlaybacks(SOUNDS[2]).get(0).rate, 0);
		touch(MotionEvent.ACTION_MOVE, 4);
		// A second finger lands on key 6 while the first stays on key 4, and key 4 still counts
		// only one play.
		touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 4, 6);
		assertEquals(1, plays(4));
		assertEquals(1, plays(6));
		assertEquals(0, plays(0) + plays(1) + plays(3) + plays(5) + plays(7));
	}

	@Test
	public void recordingSavesEachPressAsANewFileAndListsIt() throws Exception {
		open();
		assertEquals(0, list().getCount());
		record(0, 3);
		String first = Files.readString(new File(folder, "1PostSound.rec").toPath());
		// One time-key pair per press, each ending in a comma, for example 0 then 3.
		assertTrue(first, first.matches("\\d+-0,\\d+-3,"));
		record(5);
		// The second recording must go to a new number and leave the first file as it was.
		assertEquals(first, Files.readString(new File(folder, "1PostSound.rec").toPath()));
		assertTrue(Files.readString(new File(folder, "2PostSound.rec").toPath()).matches("\\d+-5,"));
		// The rows follow the reverse of the folder's listing order.
		File[] files = folder.listFiles();
		assertEquals(2, list().getCount());
		assertEquals(files[1].getName(), rowName(0));
		assertEquals(files[0].getName(), rowName(1));
	}

	@Test
	public void aRowsPlayButtonPlaysTheKeysInOrderAtTheirTimes() throws Exception {
		playRecording("0-4,200-2,");
		await(() -> plays(4) == 1);
		// Key 2 is due 200 ms after key 4, so right after key 4 it has not yet played.
		assertEquals(0, plays(2));
		await(() -> plays(2) == 1);
	}

	@Test
	public void stopEndsAPlayback() throws Exception {
		playRecording("0-4,300-2,");
		await(() -> plays(4) == 1);
		piano.get().findViewById(R.id.btnStop).performClick();
		// 600 ms is well past key 2's time of 300 ms, so key 2 would have played had the stop not
		// held.
		Thread.sleep(600);
		assertEquals(0, plays(2));
	}

	@Test
	public void anEmptyRecordingPlaysNothingAndLogsTheError() throws Exception {
		playRecording("");
		// An empty file gives no notes, and the error is logged under the tag "tag" from the
		// playback thread, so the test waits for it.
		await(() -> ShadowLog.getLogsForTag("tag").stream().anyMatch(item -> item.msg.startsWith("Error")));
		for (int key = 0; key < SOUNDS.length; key++) {
			assertEquals(0, plays(key));
		}
	}

	@Test
	public void aRowsDeleteButtonRemovesTheFileAndItsRow() throws Exception {
		// Written before the piano opens, so the list already shows it when the activity is
		// created.
		new WriteAndRead("PianoReal", 1).writeFile("0-1,");
		open();
		row(0).findViewById(R.id.ivBtnDelete).performClick();
		assertFalse(new File(folder, "1PostSound.rec").exists());
		assertEquals(0, list().getCount());
	}

	@Test
	public void thePianoPlaysAgainAfterBackAndStart() {
		open().onBackPressed();
		piano.pause().stop().destroy();
		// Destroying the piano clears the pool, so the next open must build a new one for key 7 to
		// play.
		assertNull(SoundManager.mSoundPool);
		open();
		touch(MotionEvent.ACTION_DOWN, 7);
		assertEquals(1, plays(7));
	}

	private void record(int... keys) {
		View rec = piano.get().findViewById(R.id.btnRec);
		rec.performClick();
		// "Save" is the button's label while recording.
		assertEquals("Save", ((TextView) rec).getText().toString());
		for (int key : keys) {
			touch(MotionEvent.ACTION_DOWN, key);
			touch(MotionEvent.ACTION_UP, key);
		}
		rec.performClick();
	}

	/** Saves a recording as 1PostSound.rec, opens the piano and taps that row's play button. */
	private void playRecording(String body) throws Exception {
		new WriteAndRead("PianoReal", 1).writeFile(body);
		open();
		row(0).findViewById(R.id.ivBtnPlay).performClick();
	}

	private ListView list() {
		return (ListView) piano.get().findViewById(R.id.lvRecordings);
	}

	private View row(int position) {
		// Lets the list lay out its rows first, since getChildAt finds only rows that have been
		// laid out.
		shadowOf(Looper.getMainLooper()).idle();
		return list().getChildAt(position);
	}

	private String rowName(int position) {
		return ((TextView) row(position).findViewById(R.id.textViewListItem)).getText().toString();
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			// Gives up after five seconds, checking every 5 ms.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}
}
