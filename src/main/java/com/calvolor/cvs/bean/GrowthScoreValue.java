package com.calvolor.cvs.bean;

/**
 * The member's current points (score) and growth value.
 */
public class GrowthScoreValue {

    private int score;
    private int growth;

    public int getScore() {
        return score;
    }

    public int getGrowth() {
        return growth;
    }
}
