/*
 * Requirement that a squad includes players from at least a given number of distinct nations,
 * following the same Builder pattern as the other minimum requirements.
 */
package com.gmail.developers.nico.futseasons18.reqs;

import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MinNations implements SbcRequirement, Serializable {
    /**
     * Package-private, so code in this package can change the minimum after build().
     */
    Integer nations;

    private MinNations() { }

    @Override
    public String getDesc() {
        return "MIN NATIONS: "+ nations;
    }

    @Override
    public boolean testReq(TeamObjects team) {
        boolean result = false;
        ArrayList<PlayerObjects> squad = team.getPlayerList(false);
        // Only non-null slots are counted; e.g. eleven players from three nations give a set of
        // size 3.
        Set<String> nations = new HashSet<>();
        for (PlayerObjects player : squad) {
            if (player != null) {
                nations.add(player.nation);//add each distinct nation to a set
            }
        }
        // A squad with exactly the required count, say 3 of 3, passes.
        if (nations.size() >= this.nations)//if there are at least as many in the set then return true
            result = true;
        return result;
    }

    public static class Builder implements Serializable {
        private Integer nations;

        public Builder(Integer nations) {
            this.nations = nations;
        }

        public MinNations build(){
            MinNations minNations=new MinNations();
            minNations.nations=this.nations;
            return minNations;
        }
    }
}
