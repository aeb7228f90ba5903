/*
 * Tracks one league season for the player's club: win, tie and loss counts, division points, games
 * left, a shuffled fixture list and a running list of results. Each match goes through
 * recordResult, which updates the counters that getProjectedPoints, checkSeason and endSeason
 * compare against the per-division table from getDivisionThresholds. Goal scorers live outside the
 * object in TinyDB, in a per-season map and an all-time map. endSeason settles promotion or
 * relegation, stores a fresh season and returns an outcome that rewardCoins turns into coins.
 */
package com.gmail.developers.nico.futseasons18.datastructure;

import android.content.Context;

import com.gmail.developers.nico.futseasons18.TinyDB;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeasonObject implements Serializable{
	/**
	 * Starts in division 10 with ten games; unlike the Context constructor, it leaves the stored
	 * scorer map untouched.
	 */
	public SeasonObject() {
		this.wins = 0;
		this.ties = 0;
		this.losses = 0;
		this.division = 10;
		this.divisionPoints = 0;
		this.seasonLength = 10;
		this.gamesLeft = seasonLength;
		this.gamesPlayed = 0;
		this.fixtureList = getDivisionTeams(this.division);
		this.form = new ArrayList<String>();
	}
	/**
	 * Orders entries by value, highest first; equal values compare as 0, so the stable
	 * Collections.sort keeps them in entry-set order.
	 */
	class EntryComparator implements Comparator<Map.Entry<String, Integer>>{
	    @Override
	    public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
	        if(o1.getValue() < o2.getValue())
	            return 1;
	        if(o1.getValue() > o2.getValue())
	            return -1;
	        return 0;
	    }
	}
	/**
	 * A division outside 1..10 is clamped to the nearest end (0 becomes 1, 11 becomes 10), and
	 * "seasonScorers" is replaced by an empty map, so building this object erases the previous
	 * season's scorer tallies.
	 */
	public SeasonObject(int division, int seasonlength, Context mctx) {
		this.wins = 0;
		TinyDB tinyDB = new TinyDB(mctx);
		this.ties = 0;
		this.losses = 0;
		if(division > 10){
			this.division = 10;
		}else if(division < 1){
			this.division = 1;
		}else{
			this.division = division;
		}
		this.divisionPoints = 0;
		this.gamesLeft = seasonlength;
		this.seasonLength = seasonlength;
		this.gamesPlayed = 0;
		this.fixtureList = getDivisionTeams(this.division);
		this.form = new ArrayList<String>();
		
		HashMap<String, Integer> newMap = new HashMap<String, Integer>();
		tinyDB.putHashMap("seasonScorers", newMap);
	}
	
	public Object XPLevel(int XPlevel, Context mctx) {
		return XPlevel;
	}
	/**
	 * Formats as wins-ties-losses, e.g. 6-2-2, the same layout setTotalRecord parses.
	 */
	String getSeasonRecord(){
		return Integer.toString(this.wins) + "-" + Integer.toString(this.ties) + "-" + this.losses;
	}
	/**
	 * Equal scores count as a tie (1 point), a higher goalsFor as a win (3 points), anything else
	 * as a loss; "D", "W" or "L" is appended in step with the counters.
	 */
	public void recordResult(int goalsFor, int goalsAgainst) {
		if(goalsFor == goalsAgainst){
			recordTie();
			this.form.add("D");
		}
		else if(goalsFor > goalsAgainst){
			recordWin();
			this.form.add("W");
		}
		else{
			recordLoss();
			this.form.add("L");
		}
	}
	public String getForm(){
		String recentForm = "";
		// Keeps at most the last five results: with W,W,D,L,W,L, subList(1, 6) gives W,D,L,W,L and
		// the method returns "W-D-L-W-L"; an empty form returns "".
		List<String> FormList = this.form.subList(Math.max(this.form.size() - 5, 0), this.form.size());
        for (String s : FormList){
        	recentForm = recentForm + s+"-";
        }
        //Remove the final "-" separator
        if(!recentForm.equals("")){
            recentForm = recentForm.substring(0, recentForm.length() - 1);
        }
		return recentForm;
	}
	/**
	 * Each record method adds one played game and takes one from gamesLeft, which has no lower
	 * bound here; checkSeason treats any value at or below 0 as the season's end.
	 */
	void recordWin(){
		this.wins++;
		this.gamesPlayed++;
		this.divisionPoints = this.divisionPoints + 3;
		this.gamesLeft = this.gamesLeft - 1;
	}
	void recordTie(){
		this.ties++;
		this.gamesPlayed++;
		this.divisionPoints++;
		this.gamesLeft = this.gamesLeft - 1;
	}
	void recordLoss(){
		this.losses++;
		this.gamesPlayed++;
		this.gamesLeft = this.gamesLeft - 1;
	}
	/**
	 * Projects the current points per game over the games left and truncates: 11 points from 6
	 * games with 4 left gives 11 + 1.833 × 4 = 18.33, returned as 18. Before any game, 0.0/0 is
	 * NaN, and casting NaN to int yields 0.
	 */
	public int getProjectedPoints(){
		Double PPG = (double) this.divisionPoints/this.gamesPlayed;
		return (int) (this.divisionPoints + (PPG*this.gamesLeft));
	}
	/**
	 * Adds one goal per array entry to "seasonScorers": a stored name is incremented, a new
	 * non-empty name starts at 1, and null or empty entries are skipped. A name listed twice
	 * counts twice. The literal string "null" is written as 1 each time rather than incremented.
	 * The same array is then applied to the all-time map.
	 */
	public void recordScorers(String[] scorerList, Context mctx){
		TinyDB tinyDB = new TinyDB(mctx);
		HashMap<String, Integer> scorerMap = tinyDB.getSeasonScorers("seasonScorers");
		for(int i = 0; i < scorerList.length; i++){
			if(scorerMap.containsKey(scorerList[i]) && (!scorerList[i].equals("null"))){
				scorerMap.put(scorerList[i], scorerMap.get(scorerList[i])+1);
			}else if(scorerList[i] != null && !scorerList[i].isEmpty()){
				scorerMap.put(scorerList[i], 1);
			}
		}
		tinyDB.putHashMap("seasonScorers", scorerMap);
		recordTotalScorers(scorerList, mctx);
	}
	/**
	 * Same counting rules as recordScorers, but against "totalScorers"; when that key has never
	 * been written, counting starts from an empty map.
	 */
	void recordTotalScorers(String[] scorerList, Context mctx){
		TinyDB tinyDB = new TinyDB(mctx);
		HashMap<String, Integer> scorerMap;
		if (tinyDB.preferences.contains("totalScorers")){
			scorerMap = tinyDB.getSeasonScorers("totalScorers");
		}else{
			scorerMap = new HashMap<String, Integer>();
		}
		for(int i = 0; i < scorerList.length; i++){
			if(scorerMap.containsKey(scorerList[i]) && !scorerList[i].equals("null")){
				scorerMap.put(scorerList[i], scorerMap.get(scorerList[i])+1);
			}else if(scorerList[i] != null && !scorerList[i].isEmpty()){
				scorerMap.put(scorerList[i], 1);
			}
		}
		tinyDB.putHashMap("totalScorers", scorerMap);
	}
	/**
	 * count must not exceed the map size, or subList throws IndexOutOfBoundsException; a count of
	 * 0 returns an empty list.
	 */
	public List<Map.Entry<String, Integer>> getTopKeysWithOccurences(int count, HashMap<String, Integer> hmap){
		List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(hmap.entrySet());
		Collections.sort(list, new EntryComparator());
		list = list.subList(0, count);
		return list;
	}
	/**
	 * Returns iteration rows of {name, goals}, most goals first. Rows past the map's scorers are
	 * "" and "0".
	 */
	public String[][] getTopScorersMap(HashMap<String, Integer> hmap, int iteration){
		String[][] topScorers = new String[iteration][2];
		if (hmap == null || hmap.isEmpty()) {
			for(int i = 0; i < iteration;i++){
				topScorers[i][0] = "";
				topScorers[i][1] = "0";
			}
	    }else{
			// Requesting hmap.size() entries keeps subList in range even when iteration is larger
			// than the map.
			List<Map.Entry<String, Integer>> list = getTopKeysWithOccurences(hmap.size(), hmap);
			for(int i = 0; i < iteration;i++){
				topScorers[i][0] = i < list.size() ? list.get(i).getKey() : "";
				topScorers[i][1] = i < list.size() ? String.valueOf(list.get(i).getValue()) : "0";
	
			}
		}
		return topScorers;
	}
	/**
	 * Skips keys equal to the string "null"; because the test is >=, a tie goes to whichever entry
	 * the HashMap iterates last. The winner becomes the uppercase full name from a PlayerObjects
	 * built on its key plus ", 12 GOALS"-style text. An empty or null map gives "N/A"; a map
	 * holding only "null" keys gives "null".
	 */
	String getTopScorer(HashMap<String, Integer> hmap, Context mctx) {
        Map.Entry<String, Integer> maxEntry = null;
        String name = "";
        if (hmap == null || hmap.isEmpty()) {
        	name = "N/A";
        }
        else {
	        for (Map.Entry<String, Integer> entry : hmap.entrySet()) {
	            if ((maxEntry == null || entry.getValue() >= maxEntry.getValue()) && (!entry.getKey().equals("null"))) {
	                maxEntry = entry;
	            }
	        }
	        if(maxEntry != null && !maxEntry.getKey().equals("null")){
	        	name = new PlayerObjects(maxEntry.getKey()).getFullName().toUpperCase() + ", " + maxEntry.getValue().toString() + " GOALS";
	        }else{
	        	name = "null";
	        }
        }
         return name;
    }
	/**
	 * Row i belongs to division i: column 0 is the promotion total and column 1 the total needed
	 * to avoid relegation. Division 10's relegation line of 0 can never be missed.
	 */
	public static int[][] getDivisionThresholds(){
		return new int[][]{{0,0},{23,13},{21,11},{20,11},{19,9},{18,9},{18,9},{17,7},{15,7},{13,5},{12,0}};
     }
	/**
	 * Example with division 5 (18, 9): 4 points and 1 game left reaches at most 7, below 9, so
	 * true; 10 points and 2 left reaches at most 16, below 18, with 9 already cleared, so true; 18
	 * points is promotion, so true.
	 */
	public boolean checkSeason(Context mctx) {
		//Points needed for promotion and to stay clear of relegation in this division
		int[] thresholds = getDivisionThresholds()[this.division];
		int relegationthreshold = thresholds[1];
		int promotionthreshold = thresholds[0];
		
		//Relegation is certain even if every remaining game is won
		if(((this.divisionPoints + (this.gamesLeft *3)) < relegationthreshold)){
			return true;
		}
		//Promotion is out of reach and relegation is already avoided
		if(((this.divisionPoints + (this.gamesLeft *3)) < promotionthreshold) && (this.divisionPoints >= relegationthreshold)){
			return true;
		}
		//If They were already promoted
		else if(this.divisionPoints >= promotionthreshold){
			return true;
		}
		//If these matchups are the end of the season
		else if(this.gamesLeft <= 0){
			return true;
		}
		else{
			return false;
		}
	}
	/**
	 * Relegation is tested before promotion and returns -1, promotion 1, staying 0. A higher
	 * division number is a lower tier, so relegation adds 1. The new season always has ten games
	 * whatever this one's length.
	 */
	public int endSeason(Context mctx) {
		int relegationpointthreshold = getDivisionThresholds()[this.division][1];
		int promotionPointThreshold = getDivisionThresholds()[this.division][0];
		int division = this.division;
		
		TinyDB tinyDB = new TinyDB(mctx);
		int outcome = -1;
		// Below the relegation line goes down, as in checkSeason. Moving up or down can reach 0 or
		// 11; the constructor clamps that back to 1..10.
		if(this.divisionPoints < relegationpointthreshold){
			division += 1;
			outcome = -1;
		}
		//Enough points for promotion moves them up one division
		else if(this.divisionPoints >= promotionPointThreshold){
			division = division - 1;
			outcome = 1;
		}
		else{
			outcome = 0;
		}
		SeasonObject currentSeason = new SeasonObject(division, 10, mctx);
		// Overwrites the stored current season, so this object is no longer the saved one
		// afterwards.
		tinyDB.putObject("currentSeason", currentSeason);
		
		//+1 to Season Number
		tinyDB.putInt("SeasonNumber", tinyDB.getInt("SeasonNumber")+1);
		
		return outcome;
	}
	/**
	 * Reads the stored all-time record (or "0-0-0"), adds this season's counts and writes it back:
	 * stored 10-3-7 plus a 6-2-2 season becomes 16-5-9. Each call adds the whole season again. The
	 * stored string must split into three integers, or parseInt throws.
	 */
	public void setTotalRecord(Context mctx) {
		TinyDB tinyDB = new TinyDB(mctx);
		String tempRecord = "";
		if(tinyDB.preferences.contains("totalRecord")){
			tempRecord = tinyDB.getString("totalRecord");
		}else{
			tempRecord = "0-0-0";
		}
		String[] strArray = tempRecord.split("-");
		int TotalWins = Integer.parseInt(strArray[0]);
		int TotalTies = Integer.parseInt(strArray[1]);
		int TotalLosses = Integer.parseInt(strArray[2]);
		TotalWins = TotalWins + this.wins;
		TotalTies = TotalTies + this.ties;
		TotalLosses = TotalLosses + this.losses;
		tinyDB.putString("totalRecord", String.valueOf(TotalWins) + "-" + String.valueOf(TotalTies) + "-" + String.valueOf(TotalLosses));
	}
	/**
	 * Fills a 20-slot array, keeps only the filled slots and shuffles them, so each call gives a
	 * new order. Division 3 yields 13 teams, divisions 1, 2 and 4 to 10 yield 10 each, and any
	 * other number yields an empty list.
	 */
	public static ArrayList<String> getDivisionTeams(int division){
		String[] teams = new String[20];
        if(division == 1){
        	teams[0] = "FC Barcelona";
	 		teams[1] = "Real Madrid";
	 		teams[2] = "Chelsea";
	 		teams[3] = "Manchester City";
	 		teams[4] = "Bayern München";
	 		teams[5] = "Manchester United";
	 		teams[6] = "Atlético de Madrid";
	 		teams[7] = "Borussia Dortmund";
	 		teams[8] = "Paris Saint-Germain";
	 		teams[9] = "Liverpool";
        }
        if(division == 2){
        	teams[0] = "AS Monaco";
     		teams[1] = "FC Porto";
     		teams[2] = "Juventus";
     		teams[3] = "Tottenham Hotspur";
     		teams[4] = "Sevilla FC";
     		teams[5] = "Lazio";
     		teams[6] = "Arsenal";
     		teams[7] = "Inter";
     		teams[8] = "SL Benfica";
     		teams[9] = "Roma";
        }
        if(division == 3){
        	teams[0] = "Milan";
     		teams[1] = "Newcastle United";
     		teams[2] = "Watford";
     		teams[3] = "Fenerbahçe";
     		teams[4] = "Villarreal CF";
     		teams[5] = "Real Sociedad";
     		teams[6] = "TSG 1899 Hoffenheim";
     		teams[7] = "RB Leipzig";
     		teams[8] = "Toronto FC";
     		teams[9] = "Celtic";
     		teams[10] = "Everton";
     		teams[11] = "Olympiacos CFP";
     		teams[12] = "Rangers";
        }
        if(division == 4){
        	teams[0] = "Burnley";
     		teams[1] = "Sporting CP";
     		teams[2] = "Sheffield United";
     		teams[3] = "VfL Wolfsburg";
     		teams[4] = "Torino";
     		teams[5] = "Sampdoria";
     		teams[6] = "Fiorentina";
     		teams[7] = "Valencia CF";
     		teams[8] = "Olympique Lyonnais";
     		teams[9] = "Southampton";

        }
        if(division == 5){
        	teams[0] = "RC Celta de Vigo";
	 		teams[1] = "Getafe CF";
	 		teams[2] = "Athletic Club de Bilbao";
	 		teams[3] = "Huddersfield Town";
	 		teams[4] = "West Bromwich Albion";
	 		teams[5] = "Girona FC";
	 		teams[6] = "RCD Espanyol";
	 		teams[7] = "Borussia M'gladbach";
	 		teams[8] = "Hannover 96";
	 		teams[9] = "Toulouse FC";
        }
        if(division == 6){
        	teams[0] = "FC Augsburg";
        	teams[1] = "FC Schalke 04";
        	teams[2] = "Hertha BSC";
        	teams[3] = "Leeds United";
        	teams[4] = "West Ham United";
        	teams[5] = "Real Betis Balompié";
        	teams[6] = "Bournemouth";
        	teams[7] = "Bologna";
        	teams[8] = "Olympique de Marseille";
        	teams[9] = "New York Red Bulls";
        }
        if(division == 7){
        	teams[0] = "Atalanta";
     		teams[1] = "1. FSV Mainz 05";
     		teams[2] = "Cagliari";
     		teams[3] = "Swansea City";
     		teams[4] = "Bristol City";
     		teams[5] = "SD Eibar";
     		teams[6] = "Crystal Palace";
     		teams[7] = "Ajax";
     		teams[8] = "Wolverhampton Wanderers";
     		teams[9] = "Cardiff City";
        }
        if(division == 8){
         		teams[0] = "Shakhtar Donetsk";
         		teams[1] = "1. FC Köln";
         		teams[2] = "Hamburger SV";
         		teams[3] = "SC Freiburg";
         		teams[4] = "Málaga CF";
         		teams[5] = "Girona FC";
         		teams[6] = "Aston Villa";
         		teams[7] = "Getafe CF";
         		teams[8] = "Napoli";
         		teams[9] = "Galatasaray";
        }
        if(division == 9){
         		teams[0] = "Genoa";
         		teams[1] = "Fulham";
         		teams[2] = "Nottingham Forest";
         		teams[3] = "Sheffield United";
         		teams[4] = "Leicester City";
         		teams[5] = "Dinamo Zagreb";
         		teams[6] = "Slavia Praha"; 
         		teams[8] = "Werder Bremen";
         		teams[9] = "Sampdoria";
         		teams[7] = "Fiorentina";
        }
        if(division == 10){
         		teams[0] = "Levante UD";
         		teams[1] = "Beşiktaş";
         		teams[5] = "RC Deportivo";
         		teams[2] = "Bayer 04 Leverkusen";
         		teams[3] = "Eintracht Frankfurt";
         		teams[4] = "SD Eibar";
         		teams[6] = "LOSC Lille";
         		teams[7] = "Real Valladolid";
         		teams[8] = "CA Osasuna";
         		teams[9] = "Rayo Vallecano";
         }
        ArrayList<String> fixtureList = new ArrayList<String>();
        for(int j = 0; j < teams.length; j++){
       	 if(teams[j] != null){
       	    	fixtureList.add(teams[j]);
       	 }
        }
        Collections.shuffle(fixtureList);
        return fixtureList;
	}
	/**
	 * Staying (0) pays 10000 - 1000 × division, promotion (1) pays 20000 - 1500 × division, and
	 * any other outcome pays 0. Division 4 gives 6000 or 14000; division 10 gives 0 for staying.
	 */
	public static int rewardCoins(int outcome, int division){
		int coins = 0;
		if(outcome == 0){
			coins = 10000-(division*1000);
		}
		else if(outcome == 1){
			coins = 20000-(division*1500);
		}
		return coins;
	}
	/**
	 * Values 2 to 10 have their own space-separated pack lists; any other value, including 1 or
	 * 11, gets two seasonsPremium packs.
	 */
	public static String rewardPacks(int perf){
		String packs;
		if(perf==10){
			packs = "GOLD";
		}
		else if(perf==9){
			packs = "GOLD";
		}
		else if(perf==8){
			packs = "silverPremium silverPremium";
		}
		else if(perf==7){
			packs = "GOLD";
		}
		else if(perf==6){
			packs = "GOLD GOLD";
		}
		else if(perf==5){
			packs = "goldPremium";
		}
		else if(perf==4){
			packs = "goldPremium goldPremium";
		}
		else if(perf==3){
			packs = "seasons seasons";
		}
		else if(perf==2){
			packs = "seasonsPremium";
		}
		else{
			packs = "seasonsPremium seasonsPremium";
		}
		return packs;
	}
	 
	 /**
	  * One "W", "D" or "L" per recordResult call, oldest first.
	  */
	 public List<String> form;
     public int wins;
     public int ties;
     public int losses;
     public int division;
     public Context mcontext;
     public int divisionPoints;
     public int gamesLeft;
     public int seasonLength;
     public int gamesPlayed;
     public int XPlevel;
     public ArrayList<String> fixtureList;
}
