package com.gmail.developers.nico.futseasons18.datastructure;

import com.gmail.developers.nico.futseasons18.reqs.MinChemistry;
import com.gmail.developers.nico.futseasons18.reqs.MinClubs;
import com.gmail.developers.nico.futseasons18.reqs.MinLeagues;
import com.gmail.developers.nico.futseasons18.reqs.MinNations;
import com.gmail.developers.nico.futseasons18.reqs.MinRating;
import com.gmail.developers.nico.futseasons18.reqs.ReqPlayer;
import com.gmail.developers.nico.futseasons18.reqs.SbcRequirement;

import java.util.ArrayList;

/**
 * A squad building challenge as it is played: its formation, its description and its
 * requirements. The challenge's id is the id of its reward player.
 */
public class SBC {

    private String id;
    private int formation;
    private String desc;
    private ArrayList<SbcRequirement> reqs;

    /**
     * The constructor is private, so an SBC is made only by its Builder.
     */
    private SBC() { }

    public String getId() {
        return id;
    }

    public int getFormation() {
        return formation;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * This returns the list itself, so a caller that edits it changes this challenge's
     * requirements.
     */
    public ArrayList<SbcRequirement> getReqs() {
        return reqs;
    }

    /**
     * A new copy of the reward player on every call, so a caller may change its copy.
     */
    public PlayerObjects getReward() {
        return PlayerObjects.getById(id);
    }

    public static class Builder {
        private String id;
        private int formation;
        private String desc;
        /**
         * It starts as "" rather than null so build can call equals on it. Passing null to
         * reqPlayer makes build throw NullPointerException.
         */
        private String reqPlayer = "";
        /**
         * These default to 0, which build reads as not set, so a requirement of exactly 0 cannot
         * be made.
         */
        private int minChemistry, minRating, minClubs, minNations, minLeagues;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder formation(int formation) {
            this.formation = formation;
            return this;
        }

        public Builder description(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder reqPlayer(String id) {
            this.reqPlayer = id;
            return this;
        }

        public Builder minChemistry(int chem) {
            this.minChemistry = chem;
            return this;
        }

        public Builder minRating(int rating) {
            this.minRating = rating;
            return this;
        }

        public Builder minClubs(int clubs) {
            this.minClubs = clubs;
            return this;
        }

        public Builder minNations(int nations) {
            this.minNations = nations;
            return this;
        }

        public Builder minLeagues(int leagues) {
            this.minLeagues = leagues;
            return this;
        }

        /**
         * One requirement a kind, at most six, in the order of the challenge file's columns; a
         * value of 0 or an empty player id sets none.
         */
        public SBC build() {
            SBC sbc = new SBC();
            sbc.id = this.id;
            sbc.formation = this.formation;
            sbc.desc = this.desc;
            // Each build makes a new list, so two SBCs from one Builder do not share requirements.
            sbc.reqs = new ArrayList<>();
            // Requirements are always added in this order, whatever order the setters were called
            // in.
            if (minChemistry != 0) sbc.reqs.add(new MinChemistry.Builder(minChemistry).build());
            if (minRating != 0) sbc.reqs.add(new MinRating.Builder(minRating).build());
            if (minClubs != 0) sbc.reqs.add(new MinClubs.Builder(minClubs).build());
            if (minNations != 0) sbc.reqs.add(new MinNations.Builder(minNations).build());
            if (minLeagues != 0) sbc.reqs.add(new MinLeagues.Builder(minLeagues).build());
            if (!reqPlayer.equals("")) sbc.reqs.add(new ReqPlayer.Builder().player(reqPlayer).build());
            return sbc;
        }
    }
}
