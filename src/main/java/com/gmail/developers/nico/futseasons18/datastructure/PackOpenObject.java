package com.gmail.developers.nico.futseasons18.datastructure;

import android.content.Context;

import com.gmail.developers.nico.futseasons18.TinyDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The contents of one pack: five players, two boosts and a club crest. Player 0 is the card that
 * PackOpenActivity reveals, so it is drawn from the best window of its kind.
 */
public class PackOpenObject {

    // The boost keys are both the inventory counts that the match reads and the drawable names.
    private static final List<String> BOOSTS = Arrays.asList("momentum1", "momentum2",
            "oppformation", "chemistryplus10", "ratingplus5", "onegoallead");

    /**
     * One Random per object, shared by the boost and crest draws.
     */
    private final Random random;

    public PackOpenObject() {
        this.random = new Random();
    }

    /**
     * Five players of the pack kind stored under that key. Rare cards are the in-forms (totw_gold
     * and otw); non-rare cards are any other card except legends and totw_gold.
     */
    public List<PlayerObjects> getPackPlayers(String packType) {
        List<PlayerObjects> players = new ArrayList<>();
        // An unknown packType matches no case and returns an empty list. A null packType makes the
        // String switch throw NullPointerException.
        switch (packType) {
            case "silver":
                // Each window is a min and max rating. A silver pack, for example, is one 68-74
                // card followed by four 63-74 cards.
                players.add(PlayerObjects.selectPackPlayer(68, 74, false));
                addPlayers(players, 63, 74, false);
                break;
            case "silverPremium":
                players.add(PlayerObjects.selectPackPlayer(72, 74, false));
                addPlayers(players, 66, 74, false);
                break;
            case "GOLD":
                players.add(PlayerObjects.selectPackPlayer(80, 86, false));
                addPlayers(players, 75, 82, false);
                break;
            case "goldPremium":
                players.add(PlayerObjects.selectPackPlayer(84, 91, false));
                addPlayers(players, 78, 86, false);
                break;
            case "seasons":
                players.add(PlayerObjects.selectPackPlayer(75, 86, true));
                addPlayers(players, 75, 84, false);
                break;
            case "seasonsPremium":
                players.add(PlayerObjects.selectPackPlayer(80, 90, true));
                addPlayers(players, 78, 86, false);
                break;
            case "totw":
                // totw packs put two rare cards first, so only three come from the common window.
                players.add(PlayerObjects.selectPackPlayer(80, 89, true));
                players.add(PlayerObjects.selectPackPlayer(70, 84, true));
                addPlayers(players, 75, 84, false);
                break;
            case "totwPremium":
                players.add(PlayerObjects.selectPackPlayer(85, 94, true));
                players.add(PlayerObjects.selectPackPlayer(78, 89, true));
                addPlayers(players, 78, 86, false);
                break;
            case "icon_pack":
                players.add(PlayerObjects.getRandomPlayerbyCardtype("legend"));
                addPlayers(players, 80, 86, false);
                break;
            case "tots":
                players.add(PlayerObjects.getRandomPlayerbyCardtype("tots"));
                addPlayers(players, 75, 84, false);
                break;
            case "80+":
                players.add(PlayerObjects.getRandomPlayerbyMinRating(85));
                while (players.size() < 5) {
                    // The filler cards use a lower minimum than player 0.
                    players.add(PlayerObjects.getRandomPlayerbyMinRating(80));
                }
                break;
            case "85+":
                players.add(PlayerObjects.getRandomPlayerbyMinRating(88));
                while (players.size() < 5) {
                    players.add(PlayerObjects.getRandomPlayerbyMinRating(85));
                }
                break;
        }
        return players;
    }

    // Fills the pack up to five players from one window.
    private static void addPlayers(List<PlayerObjects> players, int min, int max, boolean rare) {
        // The loop stops at five, so a list that already holds two players gets three more.
        while (players.size() < 5) {
            players.add(PlayerObjects.selectPackPlayer(min, max, rare));
        }
    }

    /**
     * Two boost keys drawn at random; the same boost can come twice.
     */
    public List<String> getBoosts(String packType) {
        // Every pack type gets the same draw: two independent picks from the six keys, each with a
        // 1 in 6 chance.
        List<String> boosts = new ArrayList<>();
        boosts.add(BOOSTS.get(random.nextInt(BOOSTS.size())));
        boosts.add(BOOSTS.get(random.nextInt(BOOSTS.size())));
        return boosts;
    }

    /**
     * The drawable name of the crest of a club drawn at random. A crest the user does not own yet
     * is added to ownedCrests and stored under "badges" here.
     */
    public String getCrest(HashMap<String, String> ownedCrests, Context ctx) {
        List<String> clubs = PlayerObjects.getAllClubs();
        // Clubs are drawn with equal chance whatever their player counts. An empty club list makes
        // nextInt throw IllegalArgumentException.
        String crest = PlayerObjects.getFormattedCrest(clubs.get(random.nextInt(clubs.size())));
        if (!ownedCrests.containsKey(crest)) {
            ownedCrests.put(crest, crest);
            // Storage is written only for a new crest. The passed map is changed in place, so the
            // caller's map already holds the new crest.
            new TinyDB(ctx).putHashMap("badges", ownedCrests);
        }
        return crest;
    }
}
