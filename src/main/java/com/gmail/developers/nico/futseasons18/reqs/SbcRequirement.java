/*
 * Contract shared by squad requirements: a display label and a pass or fail test against a team.
 */
package com.gmail.developers.nico.futseasons18.reqs;

import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;

public interface SbcRequirement {
    String getDesc();

    boolean testReq(TeamObjects team);
}
