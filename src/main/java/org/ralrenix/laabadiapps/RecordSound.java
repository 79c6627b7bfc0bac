/*
 * Records key presses as "elapsed-key," pairs timed from Start_Time, the format PlaySound replays.
 * Start_Time must come first; otherwise the text begins with "null".
 */
package org.ralrenix.laabadiapps;

import java.util.Calendar;

public class RecordSound {// recorder

	static String listaTempo;
	static long tempoInicio = 0;
	static long tempoDecorrido = 0;

	public static void Calculate_Time(int valorPosicao) {

		tempoDecorrido = MilliSeconds() - tempoInicio;
		// A press 250 ms after start on key 7 appends "250-7,".
		listaTempo = listaTempo + tempoDecorrido + "-" + valorPosicao + ',';
	}

	public static long MilliSeconds() {
		return Calendar.getInstance().getTimeInMillis();
	}

	public static void Start_Time() {
		tempoInicio = MilliSeconds();
		listaTempo = "";

	}

	public static String Stop_Time() {
		tempoInicio = 0;
		return listaTempo;
	}
}
