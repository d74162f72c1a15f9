package com.valrinia.Model;

import java.util.List;

/**
 * One team level with its counts and members. The counts read 0 and members is null until
 * set; getMembers returns the stored list itself.
 */
public class TeamDataModel {

    private int level;
    private int total;
    private int active;
    private int nonactive;
    private List<Member> members;

    public int getLevel() {
        return level;
    }

    public int getTotal() {
        return total;
    }

    public int getActive() {
        return active;
    }

    public int getNonactive() {
        return nonactive;
    }

    public List<Member> getMembers() {
        return members;
    }
}
