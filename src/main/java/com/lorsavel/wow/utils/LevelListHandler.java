/*
 * Builds one world card per stored progress row, loaded through DBTrackProgress. Each card is
 * unlocked based on progress in the preceding world.
 */
package com.lorsavel.wow.utils;

import android.content.Context;

import com.lorsavel.wow.Models.DBLevelModel;
import com.lorsavel.wow.Models.LevelList;

import java.util.ArrayList;

public class LevelListHandler {

    public ArrayList<DBLevelModel> readDBLevelModel(Context context) {
        DBTrackProgress dbTrackProgress = new DBTrackProgress(context);
        return dbTrackProgress.getAllData();
    }

    public ArrayList<LevelList> createLevelListAdapter(ArrayList<DBLevelModel> dbLevelModel) {

        ArrayList<LevelList> levelList = new ArrayList<>();

        //One entry per world
        for (int i = 0; i < dbLevelModel.size(); i++) {
            boolean status;
            int unlock;

            //Check if the world is unlocked or not
            if (i == 0) {
                status = true;
            } else if (dbLevelModel.get(i - 1).currentLevel >= dbLevelModel.get(i - 1).levelRequiredToUnlock) {
                status = true;
            } else {
                status = false;
            }

            //Levels required in the previous world to unlock this one
            if (i == 0) {
                unlock = 0;
            } else {
                // The threshold comes from the previous row, so the first world shows 0.
                unlock = dbLevelModel.get(i - 1).levelRequiredToUnlock;
            }

            //To add world cards
            levelList.add(new LevelList(dbLevelModel.get(i).currentLevel, dbLevelModel.get(i).world, (dbLevelModel.get(i).totalLevel), unlock, dbLevelModel.get(i).worldName, status));

        }

        return levelList;
    }

}
