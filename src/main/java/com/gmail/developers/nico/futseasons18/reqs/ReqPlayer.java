/*
 * Requirement that a particular player appears in the squad. The Builder sets the player either
 * directly or by id lookup, and the built instance exposes it through getReqPlayer.
 */
package com.gmail.developers.nico.futseasons18.reqs;

import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;

import java.io.Serializable;

public class ReqPlayer implements SbcRequirement, Serializable {

    private PlayerObjects reqPlayer;

    private ReqPlayer() { }

    public PlayerObjects getReqPlayer() {
        return reqPlayer;
    }

    @Override
    public String getDesc() {
        return reqPlayer.getCardName() + " IN SQUAD";
    }

    @Override
    public boolean testReq(TeamObjects team) {
        // The result of TeamObjects.containsDupePlayer for this team and player is returned as is.
        return TeamObjects.containsDupePlayer(team, reqPlayer);
    }

    public static class Builder implements Serializable {
        private PlayerObjects reqPlayer;

        /**
         * Both player overloads overwrite the same field, so the last call before build() decides
         * the player.
         */
        public Builder player(String id) {
            this.reqPlayer = PlayerObjects.getById(id);
            return this;
        }

        public Builder player(PlayerObjects player) {
            this.reqPlayer = player;
            return this;
        }

        public ReqPlayer build() {
            ReqPlayer reqPlayer = new ReqPlayer();
            reqPlayer.reqPlayer = this.reqPlayer;
            return reqPlayer;
        }
    }
}
