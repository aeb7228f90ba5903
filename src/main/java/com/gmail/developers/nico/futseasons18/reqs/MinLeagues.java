/*
 * Requirement that a squad spans at least a given number of distinct leagues; build() copies the
 * Builder's value into a new instance.
 */
package com.gmail.developers.nico.futseasons18.reqs;

import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MinLeagues implements SbcRequirement, Serializable {

    /**
     * Package-private, so classes in this package can read or set it directly after build().
     */
    Integer leagues;

    private MinLeagues() { }

    @Override
    public String getDesc() {
        return "MIN LEAGUES: "+ leagues;
    }

    @Override
    public boolean testReq(TeamObjects team) {
        boolean result = false;
        ArrayList<PlayerObjects> squad = team.getPlayerList(false);
        // Null slots are skipped and duplicate league names collapse in the set, so four players
        // from two leagues give 2.
        Set<String> leagues = new HashSet<>();
        for (PlayerObjects player : squad) {
            if (player != null) {
                leagues.add(player.league);
            }
        }

        // The Integer minimum is unboxed for the comparison; meeting it exactly passes.
        if (leagues.size() >= this.leagues)
            result = true;
        return result;
    }

    public static class Builder implements Serializable {
        private Integer leagues;

        public Builder(Integer leagues) {
            this.leagues = leagues;
        }

        public MinLeagues build(){
            MinLeagues minLeagues=new MinLeagues();
            minLeagues.leagues=this.leagues;
            return minLeagues;
        }
    }
}
