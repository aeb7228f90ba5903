/*
 * Requirement that a team's chemistry reaches a set minimum. The Builder takes the value and
 * build() copies it into a new instance, whose private constructor leaves no other way to set it.
 */
package com.gmail.developers.nico.futseasons18.reqs;

import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;

import java.io.Serializable;

public class MinChemistry implements SbcRequirement, Serializable {

    private Integer chem;

    private MinChemistry() { }

    @Override
    public String getDesc() {
        return "MIN CHEM: "+ chem;
    }

    @Override
    public boolean testReq(TeamObjects teamobjects) {
        // Reaching the minimum exactly passes: chemistry 70 against 70 is true.
        return (teamobjects.getChemistry() >= chem);
    }

    public static class Builder implements Serializable {
        private Integer chem;

        public Builder(Integer chem) {
            this.chem = chem;
        }

        public MinChemistry build(){
            MinChemistry minChemistry=new MinChemistry();
            minChemistry.chem=this.chem;
            return minChemistry;
        }
    }
}
