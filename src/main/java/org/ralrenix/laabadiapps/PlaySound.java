/*
 * Plays back a recording written by RecordSound: it reads one line of comma-separated "time-key"
 * pairs and sends each key to PianoActivity.vsm once that many milliseconds have passed since
 * playback began. LerArquivo blocks the calling thread until every note has played or isStop is
 * set.
 */
package org.ralrenix.laabadiapps;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class PlaySound {

	private long tempoDecorrido = 0;
	public long tempoInicio = 0;
	private String[] lines = null;

	boolean isStop = false;

	private void trace(String message) {
		toast(message);
	}

	public void toast(String msg) {
		Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	private Context getApplicationContext() {
		return null;
	}

	/**
	 * Playback rate iRate goes straight to each playSound call.
	 */
	public void LerArquivo(String nome, float iRate) {
		isStop = false;

		try {

			Log.i("tag", "LerArquivo :" + nome);

			String fileDirectory = "/CouldSys/PianoReal/" + nome;

			BufferedReader br = new BufferedReader(new FileReader(
					new File(Environment.getExternalStorageDirectory(), fileDirectory)));
			// The recording is a single line of "time-key" pairs separated by commas
			String linha;
			try {
				linha = br.readLine();
			} finally {
				br.close();
			}
			// For "0-3,250-7," split gives ["0-3","250-7"]; the trailing empty entry is dropped.
			lines = linha.split(",");

			Log.i("tag7", "arrayOfString2 " + lines.length);

			tempoInicio = RecordSound.MilliSeconds();
			tempoDecorrido = RecordSound.MilliSeconds() - tempoInicio;
			int i = 0;
			// Busy-wait until each note's time has elapsed, then play it
			do {

				Log.i("tag7", "While Loop & i " + i);

				if ((i >= lines.length) || (isStop)) {
					break;
				}

				String linhaA = lines[i];
				String parts[] = linhaA.split("-");

				System.out.println(parts[1]);
				int tempo = Integer.parseInt(parts[0]);
				int acorde = Integer.parseInt(parts[1]);

				tempoDecorrido = RecordSound.MilliSeconds() - tempoInicio;
				// A note is played and the index advanced only when its time is due; otherwise the
				// loop checks the clock again.
				if (tempoDecorrido >= tempo) {
					PianoActivity.vsm.playSound(acorde, iRate);
					i++;
				}
			} while (true);
		} catch (Exception e) {
			Log.d("tag", "Error : " + e.getMessage());
		}
	}
}
