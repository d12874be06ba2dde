/*
 * Keeps per-world progress in a second SQLite table. Each row holds a world number and name, the
 * player's current level in that world, the world's total level count and the level needed to
 * unlock it. Inserts are not de-duplicated here, and checkIfLevelNotExists lets callers test an
 * object_id first. updateLevelStatus overwrites the current level for a world. The read methods
 * turn rows into DBLevelModel lists, a sum of current levels, one world's current level, or a map
 * from world to current level.
 */
package com.lorsavel.wow.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorsavel.wow.Models.DBLevelModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DBTrackProgress extends SQLiteOpenHelper{


    public static final String DATABASE_NAME = "WordagramProfile.db";
    public static final String TABLE_NAME = "profiledb";

    private static final String OBJECT_ID = "object_id";
    private static final String CURRENTLEVEL = "currentlevel";
    private static final String TOTALLEVEL = "totallevel";
    private static final String LEVELREQUIREDTOUNLOCK = "levelrequiredtounlock";
    private static final String WORLD = "world";
    private static final String WORLDNAME = "worldname";

    public DBTrackProgress(Context context) {
        // Uses a separate database file from the level data, so clearing or upgrading one leaves
        // the other untouched.
        super(context, DATABASE_NAME , null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("create table if not exists "+TABLE_NAME+" (object_id integer, currentlevel integer, totallevel integer, levelrequiredtounlock integer, " +
                "world integer, worldname text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // As with the level table, an upgrade drops this table, which here discards all saved
        // progress.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void clearTable()
    {
        getWritableDatabase().execSQL("DELETE from "+TABLE_NAME);
    }

    public boolean insertLevelDetails(int objectId, int currentLevel, int totalLevels, int levelRequiredToUnlock, int world, String worldName)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(OBJECT_ID, objectId);
        contentValues.put(CURRENTLEVEL, currentLevel);
        contentValues.put(TOTALLEVEL, totalLevels);
        contentValues.put(LEVELREQUIREDTOUNLOCK, levelRequiredToUnlock);
        contentValues.put(WORLD, world);
        contentValues.put(WORLDNAME, worldName);
        db.insert(TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Returns true only when no row has this object_id, and the cursor is closed either way.
     */
    public boolean checkIfLevelNotExists(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        boolean isLevelNotExists ;
        Cursor res = db.rawQuery("select * from "+TABLE_NAME+" where object_id="+id, null);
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

    public boolean updateLevelStatus(int world, int newLevel)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CURRENTLEVEL, newLevel);
        // The world number is concatenated into the WHERE clause, so every row of that world gets
        // the new current level. For example, world 2 with newLevel 5 sets currentlevel to 5 on
        // all world-2 rows, and a world with no rows changes nothing. The method returns true
        // regardless of the update count.
        String whereClause = WORLD + "=" + world;
        db.update(TABLE_NAME,contentValues,whereClause,null);
        return true;
    }

    public ArrayList<DBLevelModel> getAllData() {
        ArrayList<DBLevelModel> array_list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery("select * from profiledb", null);
        res.moveToFirst();

        while(res.isAfterLast() == false){
            // The model takes currentlevel, world, totallevel, levelrequiredtounlock and worldname
            // in that order. This differs from insertLevelDetails' parameter order, so keep each
            // argument matched to its column.
            array_list.add(new DBLevelModel(res.getInt(res.getColumnIndex("currentlevel")),
                    res.getInt(res.getColumnIndex("world")),
                    res.getInt(res.getColumnIndex("totallevel")),
                    res.getInt(res.getColumnIndex("levelrequiredtounlock")),
                    res.getString(res.getColumnIndex("worldname"))));
            res.moveToNext();
        }
        res.close();
        db.close();
        return array_list;
    }

    public ArrayList<DBLevelModel> getLevelData(int level) {
        ArrayList<DBLevelModel> array_list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Filters on currentlevel, not world. Passing 3, for instance, returns one model for each
        // row of any world whose currentlevel is 3.
        Cursor res =  db.rawQuery("select * from "+TABLE_NAME+" where currentlevel="+level, null);
        res.moveToFirst();
        while(res.isAfterLast() == false){
            array_list.add(new DBLevelModel(res.getInt(res.getColumnIndex("currentlevel")),
                    res.getInt(res.getColumnIndex("world")),
                    res.getInt(res.getColumnIndex("totallevel")),
                    res.getInt(res.getColumnIndex("levelrequiredtounlock")),
                    res.getString(res.getColumnIndex("worldname"))));
            res.moveToNext();
        }
        res.close();
        db.close();
        return array_list;
    }

    public int returnAllLevelsFinishedCount() {
        int progress = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery("select currentlevel from "+TABLE_NAME, null);
        res.moveToFirst();
        while(res.isAfterLast() == false){
            // Sums currentlevel over all rows; worlds at 3 and 5 give 8, and an empty table gives
            // 0.
            progress+=res.getInt(res.getColumnIndex("currentlevel"));
            res.moveToNext();
        }
        res.close();
        db.close();
        return progress;
    }

    public int returnProgressState(int world) {
        int progress = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery("select currentlevel from "+TABLE_NAME+" where world="+world, null);
        res.moveToFirst();
        while(res.isAfterLast() == false){
            // Each matching row overwrites progress, so the last row read wins; a world with no
            // row returns 0.
            progress=res.getInt(res.getColumnIndex("currentlevel"));
            res.moveToNext();
        }
        res.close();
        db.close();
        return progress;
    }

   public Map<Integer,Integer> returnProgressStateAllLevels(){
       Map<Integer,Integer> progress = new HashMap<>();
       SQLiteDatabase db = this.getReadableDatabase();
       Cursor res =  db.rawQuery("select world,currentlevel from "+TABLE_NAME, null);
       res.moveToFirst();
       while(res.isAfterLast() == false){
           // Keyed by world, so a later row for the same world replaces the earlier one in the
           // map. An empty table gives an empty map.
           progress.put(res.getInt(res.getColumnIndex("world")),res.getInt(res.getColumnIndex("currentlevel")));
           res.moveToNext();
       }
       res.close();
       db.close();
       return progress;
   }

}
