/*
 * Holds the player's XP level and checks it against a fixed table of XP totals; the level is
 * stored in TinyDB under "currentXP" and the XP total under "myXP". Levelling up stores a new
 * object one level higher instead of changing this one.
 */
package com.gmail.developers.nico.futseasons18.datastructure;

import android.content.Context;

import com.gmail.developers.nico.futseasons18.TinyDB;

import java.io.Serializable;

public class XP_object implements Serializable{
	 public int XPlevel;
     public Context mcontext;
     public XP_object() {
         this.XPlevel = 1;
    }

	public XP_object(int xPlevel, Context mctx) {
		 this.XPlevel = xPlevel;
	}

	/**
	 * True only when stored XP strictly exceeds this level's threshold: at level 2 (4500), 4500 XP
	 * gives false and 4501 gives true.
	 */
	public boolean Check_XP(Context mctx){
		int ProgressPoints = getXPThresholds()[this.XPlevel][0];
		TinyDB tinyDB = new TinyDB(mctx);
		int myXP = tinyDB.getInt("myXP");
		if(myXP > ProgressPoints){
			return true;
		}else{
			return false;
		}
	}
	public int endXP(Context mctx) {
		int ProgressPoints = getXPThresholds()[this.XPlevel][0];
		TinyDB tinyDB = new TinyDB(mctx);
		int nextLevel = this.XPlevel + 1;
		XP_object currentXP = new XP_object(nextLevel, mctx);
		tinyDB.putObject("currentXP", currentXP);
		return 0;
	}
	/**
	 * Unlike endXP, advances from the level already stored under "currentXP", not from this
	 * object's field.
	 */
	public int endSeason(Context mctx) {
		TinyDB tinyDB = new TinyDB(mctx);
		XP_object myXP = tinyDB.getObject("currentXP", XP_object.class);
		int nextLevel = myXP.XPlevel + 1;
		XP_object currentXP = new XP_object(nextLevel, mctx);
		tinyDB.putObject("currentXP", currentXP);
		
		return 0;
	}
	/**
	 * 35 rows, so valid levels are 0 to 34; row n is the total XP Check_XP compares at level n.
	 */
	public static int[][] getXPThresholds(){
		return new int[][]{{0},{3000},{4500},{5500},{8000},{10000},{12000},{18000},{27000},{33000},{47000},{60000},{90000},{110000},{150000},{200000},{250000},{300000},{350000},{400000},{450000},{500000},{550000},{650000},{750000},{850000},{900000},{1000000},{1500000},{2500000},{3500000},{5500000},{7500000},{10500000},{12500000}};
     }

	/**
	 * perf 2 gives 30000 × 2 + 10000 = 70000 coins.
	 */
	public static int rewardCoins(int perf){
		return (30000*perf)+10000;
	}
	public static String rewardPacks(int perf){
		String rewardPacks;
		if(perf==10){
			rewardPacks = "GOLD";
		}
		else if(perf==9){
			rewardPacks = "GOLD";
		}
		else if(perf==8){
			rewardPacks = "silverPremium silverPremium";
		}
		else if(perf==7){
			rewardPacks = "GOLD";
		}
		else if(perf==6){
			rewardPacks = "GOLD GOLD";
		}
		else if(perf==5){
			rewardPacks = "goldPremium";
		}
		else if(perf==4){
			rewardPacks = "goldPremium goldPremium";
		}
		else if(perf==3){
			rewardPacks = "seasons seasons";
		}
		else if(perf==2){
			rewardPacks = "seasonsPremium";
		}
		else{
			rewardPacks = "seasonsPremium seasonsPremium";
		}
		return rewardPacks;
	}
}
