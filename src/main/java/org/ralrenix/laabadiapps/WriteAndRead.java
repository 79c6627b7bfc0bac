/*
 * Keeps one text file on external storage, named from a number, and reads or replaces its whole
 * contents. The constructor creates the folder and file when absent, so readFile and writeFile,
 * which share the file field, can open it afterwards.
 */
package org.ralrenix.laabadiapps;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class WriteAndRead {
    private File folder, file;

    public WriteAndRead(String path, int number) throws IOException {
        String folderPath = "/CouldSys/" + path;
        String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();

        folder = new File(sdcard + folderPath);
        // For example, number 3 gives "3PostSound.rec" inside /CouldSys/<path>.
        String fileName = number + "PostSound.rec";
        Log.i("tag", "REC Name : "+fileName);
        file = new File(folder, "/" + fileName);

        if(!folder.exists()){
            folder.mkdirs();
        }
        if(!file.exists()){
            file.createNewFile();
        }
    }

    public String readFile() throws IOException {
        StringBuilder text = new StringBuilder();
        FileReader fileReader = new FileReader(file);
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        String line;

        try {
            // readLine strips line breaks, so lines are joined with no separator; an empty file
            // yields "".
            while ((line = bufferedReader.readLine()) != null) {
                text.append(line);
            }
        } finally {
            bufferedReader.close();
            fileReader.close();
        }
        return text.toString();
    }


    public void writeFile(String body) throws IOException {
        // FileWriter without append truncates first, so each call replaces earlier contents.
        BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));
        try {
            bufferedWriter.write(body);
        }finally {
            bufferedWriter.close();
        }
    }
}
