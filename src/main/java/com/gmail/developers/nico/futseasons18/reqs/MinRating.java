/*
 * Requirement that a team's rating reaches a minimum; the Builder's Integer is unboxed into the
 * private int field when build() runs.
 */
package com.gmail.developers.nico.futseasons18.reqs;

import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;

import java.io.Serializable;

public class MinRating implements SbcRequirement, Serializable {

    private int rating;

    private MinRating() { }

    @Override
    public String getDesc() {
        return "MIN RATING: "+ String.valueOf(rating);
    }

    @Override
    public boolean testReq(TeamObjects teamobjects) {
        // The value comes from TeamObjects.getRating(); a rating equal to the minimum, e.g. 83
        // against 83, passes.
        return (teamobjects.getRating() >= rating);
    }

    public static class Builder implements Serializable {
        private Integer rating;

        public Builder(Integer rating) {
            this.rating = rating;
        }

        public MinRating build() {
            MinRating minRating = new MinRating();
            minRating.rating = this.rating;
            return minRating;
        }
    }
}
