/*
 * Requirement that a squad draws on at least a given number of distinct clubs, built through its
 * Builder like the other minimum requirements.
 */
package com.gmail.developers.nico.futseasons18.reqs;

import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MinClubs implements SbcRequirement, Serializable {

    private int clubs;

    private MinClubs() { }

    @Override
    public String getDesc() {
        return "MIN CLUBS: "+ clubs;
    }

    @Override
    public boolean testReq(TeamObjects team) {
        boolean result = false;
        // Empty slots are null and are skipped, so they add no club.
        ArrayList<PlayerObjects> squad = team.getPlayerList(false);
        // A set keeps each club name once: three players from one club and two from another count
        // as 2.
        Set<String> clubs = new HashSet<>();
        for (PlayerObjects player : squad) {
            if (player != null) {//if there is a player in that slot
                clubs.add(player.club);//add every different club
            }
        }
        // Equal counts pass; with a minimum of 0 even an all-empty squad passes.
        if (clubs.size() >= this.clubs)
            result = true;
        return result;
    }

    public static class Builder implements Serializable {
        private Integer clubs;

        public Builder(Integer clubs) {
            this.clubs = clubs;
        }

        public MinClubs build(){
            MinClubs minClubs=new MinClubs();
            minClubs.clubs=this.clubs;
            return minClubs;
        }
    }
}
