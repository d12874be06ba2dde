/*
 * Holds a world's progress values, set once by the constructor in its parameter order; its four
 * int parameters share a type, so swapped arguments still compile.
 */
package com.lorsavel.wow.Models;

/**
 * One world's row of the progress table.
 */
public class DBLevelModel {

    public int currentLevel;
    public int world;
    public int totalLevel;
    public int levelRequiredToUnlock;
    public String worldName;

    public DBLevelModel(int currentLevel, int world, int totalLevel, int levelRequiredToUnlock, String worldName) {
        this.currentLevel = currentLevel;
        this.world = world;
        this.totalLevel = totalLevel;
        this.levelRequiredToUnlock = levelRequiredToUnlock;
        this.worldName = worldName;
    }
}
