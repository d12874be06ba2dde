/*
 * Stores puzzle levels in a local SQLite table. Each row holds an object_id, level and world
 * numbers, a world name, a question, its part of speech and the answer. The table has no key
 * constraint, so the same object_id can be inserted twice unless a caller checks
 * checkIfLevelNotExists first. Rows are read back either all at once or for one world and level,
 * as Level models, and clearTable empties the table without dropping it.
 */
package com.lorsavel.wow.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorsavel.wow.Models.Level;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "WordWrap.db";
    public static final String TABLE_NAME = "wordwrapdb";

    private static final String OBJECT_ID = "object_id";
    private static final String LEVEL = "level";
    private static final String WORLD = "world";
    private static final String WORLDNAME = "worldname";
    private static final String QUESTION = "question";
    private static final String PARTOFSPEECH = "partofspeech";
    private static final String ANSWER = "answer";


    public DBHelper(Context context) {
        // Schema version 1; raising it makes SQLiteOpenHelper call onUpgrade on existing
        // databases.
        super(context, DATABASE_NAME , null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists "+TABLE_NAME+" (object_id integer,level integer, world integer, worldname text , question text, partofspeech text, answer text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and recreates it empty, so every stored level is lost and must
        // be inserted again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void clearTable()
    {
       // Deletes every row but keeps the table, so later inserts work without onCreate running
       // again.
       getWritableDatabase().execSQL("DELETE from "+TABLE_NAME);
    }

    public boolean insertLevel(int id, int level, int world, String worldname, String question, String partofspeech, String answer)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(OBJECT_ID, id);
        contentValues.put(LEVEL, level);
        contentValues.put(WORLD, world);
        contentValues.put(WORLDNAME, worldname);
        contentValues.put(QUESTION, question);
        contentValues.put(PARTOFSPEECH, partofspeech);
        contentValues.put(ANSWER, answer);
        // The row id returned by insert is ignored, and the method returns true whatever insert
        // reports.
        db.insert(TABLE_NAME, null, contentValues);
        return true;
    }

    public boolean checkIfLevelNotExists(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        boolean isLevelNotExists ;
        Cursor res = db.rawQuery("select * from "+TABLE_NAME+" where object_id="+id, null);
        // The result is true only when no row has this object_id; the row count alone decides, and
        // the cursor is closed on both branches.
        if(res.getCount()==0){
            isLevelNotExists = true;
            res.close();
        }
            else{
            isLevelNotExists = false;
            res.close();
        }
        return isLevelNotExists;
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
    }

    public ArrayList<Level> getAllData() {
        ArrayList<Level> array_list = new ArrayList<Level>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery("select * from wordwrapdb", null);
        // On an empty table the cursor is already past the last row, so the loop never runs and an
        // empty list is returned.
        res.moveToFirst();
        while(res.isAfterLast() == false){
            // object_id is not read into the model. Columns are found by name, so their order in
            // the table does not matter.
            array_list.add(new Level(res.getInt(res.getColumnIndex("level")),
                    res.getInt(res.getColumnIndex("world")),
                    res.getString(res.getColumnIndex("worldname")),
                    res.getString(res.getColumnIndex("question")),
                    res.getString(res.getColumnIndex("partofspeech")),
                    res.getString(res.getColumnIndex("answer"))));
            res.moveToNext();
        }
        res.close();
        db.close();
        return array_list;
    }

    public Level getLevelData(int world,int level) {
        Level levelDetails = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // If several rows match the world and level, each one overwrites levelDetails and the last
        // one read is returned. With no match the result stays null.
        Cursor res =  db.rawQuery("select * from "+TABLE_NAME+" where world="+world+" AND level="+level, null);
        res.moveToFirst();
        while(res.isAfterLast() == false){
             levelDetails = new Level(res.getInt(res.getColumnIndex("level")),
                    res.getInt(res.getColumnIndex("world")),
                    res.getString(res.getColumnIndex("worldname")),
                    res.getString(res.getColumnIndex("question")),
                    res.getString(res.getColumnIndex("partofspeech")),
                    res.getString(res.getColumnIndex("answer")));
            res.moveToNext();
        }
        res.close();
        db.close();
        return  levelDetails;
    }

}
