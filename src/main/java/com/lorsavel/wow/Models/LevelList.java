package com.lorsavel.wow.Models;

/**
 * One world card of the world list. unlock is the level the previous world must reach.
 */
public class LevelList {

    public int currentLevel;
    public int world;
    public int totalLevel;
    public int unlock;
    public String worldName;
    public boolean status;

    public LevelList(int currentLevel, int world, int totalLevel, int unlock, String worldName, boolean status) {
        this.currentLevel = currentLevel;
        this.world = world;
        this.totalLevel = totalLevel;
        this.unlock = unlock;
        this.worldName = worldName;
        this.status = status;
    }
}
