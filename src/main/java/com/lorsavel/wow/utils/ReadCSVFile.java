package com.lorsavel.wow.utils;

import android.content.Context;
import android.util.Log;

import com.lorsavel.wow.Models.Level;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Loads the level and world data files from assets into SQLite, and reads levels back.
 * Each file has a header line; the last column of levels.csv (the clue) may hold commas.
 */
public class ReadCSVFile {

    public static final String LEVELS_FILE = "levels.csv";
    public static final String WORLDS_FILE = "worlds.csv";

    private Context context;

    public ReadCSVFile(Context context) {
        this.context = context;
    }

    //level rows: object_id,level,world,worldname,partofspeech,answer,question
    public void CSVtoSQLite() {
        DBHelper dbHelper = new DBHelper(context);
        for (String[] row : readRows(LEVELS_FILE, 7)) {
            int id = Integer.parseInt(row[0]);
            if (dbHelper.checkIfLevelNotExists(id)) {
                dbHelper.insertLevel(id, Integer.parseInt(row[1]), Integer.parseInt(row[2]), row[3], row[6], row[4], row[5]);
            }
        }
    }

    //world rows: object_id,currentlevel,totallevel,levelrequiredtounlock,world,worldname
    public void CSVtoSQLiteLevel() {
        DBTrackProgress dbTrackProgress = new DBTrackProgress(context);
        for (String[] row : readRows(WORLDS_FILE, 6)) {
            int id = Integer.parseInt(row[0]);
            //a world already stored keeps the player's progress
            if (dbTrackProgress.checkIfLevelNotExists(id)) {
                dbTrackProgress.insertLevelDetails(id, Integer.parseInt(row[1]), Integer.parseInt(row[2]),
                        Integer.parseInt(row[3]), Integer.parseInt(row[4]), row[5]);
            }
        }
    }

    public Level getLevelDataSQLite(int world, int level) {
        return new DBHelper(context).getLevelData(world, level);
    }

    private ArrayList<String[]> readRows(String file, int columns) {
        ArrayList<String[]> rows = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(file), "UTF-8"));
            //skip the header
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) {
                    rows.add(line.split(",", columns));
                }
            }
            reader.close();
        } catch (IOException e) {
            Log.e("ReadCSVFile", "cannot read " + file, e);
        }
        return rows;
    }
}
