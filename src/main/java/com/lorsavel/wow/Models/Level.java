package com.lorsavel.wow.Models;

/**
 * One puzzle: the clue, its part of speech and the answer, placed in a world.
 */
public class Level {

    public int level;
    public int world;
    public String worldname;
    public String question;
    public String part_of_speech;
    public String answer;

    public Level(int level, int world, String worldname, String question, String part_of_speech, String answer) {
        this.level = level;
        this.world = world;
        this.worldname = worldname;
        this.question = question;
        this.part_of_speech = part_of_speech;
        this.answer = answer;
    }
}
