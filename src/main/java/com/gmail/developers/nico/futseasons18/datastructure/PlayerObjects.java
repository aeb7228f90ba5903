/*
 * Models one football player card: the player's text attributes, conversion to and from a 16-field
 * comma-separated string, and rendering of the card as a Bitmap in a large (540x820) or small
 * (130x162) size, each with an owned and a "not owned" look. The static methods read players from
 * the Room database through AppDatabase's playerDao and wrap each Player in a PlayerObjects or its
 * string form. Each drawing method takes a canvas bitmap from GlideBitmapPool, paints the
 * background, texts and images in a fixed order, and returns each intermediate bitmap to the pool.
 * All positions are percentages of the card size that getW/getH/getWs/getHs turn into pixels, and
 * the bigCard flag chooses which pair drawText uses.
 */
package com.gmail.developers.nico.futseasons18.datastructure;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.glidebitmappool.GlideBitmapFactory;
import com.glidebitmappool.GlideBitmapPool;
import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.room.AppDatabase;
import com.gmail.developers.nico.futseasons18.room.Player;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Public string fields make the player a plain value object; natural ordering is by rating,
 * highest first, and instances are Serializable, with the Android handles and paint excluded as
 * transient.
 */
public class PlayerObjects implements Comparable<PlayerObjects>, Serializable {

    /**
     * Text colours handed out by paints() per card type; BLACK is the fallback for unknown types.
     */
    private static final int WHITE = Color.parseColor("#ffffff");
    private static final int BLACK = Color.parseColor("#000000");
    private static final int GOLD_BROWN = Color.parseColor("#654d0a");
    private static final int DARK_SILVER = Color.parseColor("#5c5c5c");
    private static final int ICON_BROWN = Color.parseColor("#6e620c");
    private static final int OTW_PINK = Color.parseColor("#ea598d");
    private static final int TOTS_GOLD = Color.parseColor("#fafa20");

    private static final int GOLD = Color.parseColor("#AE8D3A");
    /**
     * The SBC colours colour the name and stats on sbc0 to sbc4 cards, while paints() gives those
     * cards WHITE for position and rating.
     */
    private static final int SBC1 = Color.parseColor("#05b3c3");
    private static final int SBC2 = Color.parseColor("#87c546");
    private static final int SBC3 = Color.parseColor("#f27d2a");
    private static final int SBC4 = Color.parseColor("#f72929");
    private static final int SBC0 = Color.parseColor("#cf3e8d");
    /**
     * Labels for the six stat slots. The values drawn beside them always come from the PAC..PHY
     * fields in this order, so for a GK the fields hold goalkeeper values under the DIV..POS
     * labels.
     */
    private static final List<String> STATS =
            Arrays.asList("PAC", "SHO", "PAS", "DRI", "DEF", "PHY");
    private static final List<String> STATS_GK =
            Arrays.asList("DIV", "HAN", "KIC", "REF", "SPE", "POS");

    private static final Typeface FIFAFONT;


    static {
        // Loaded once when the class initialises, so MyApplication.getContext() must already
        // return a context with assets before any PlayerObjects is first touched.
        FIFAFONT = Typeface.create(Typeface
                .createFromAsset(MyApplication.getContext().getAssets(), "fonts/font17_1.otf"), Typeface.NORMAL);

    }

    /**
     * Every attribute is a String, rating and stats included; compareTo parses rating as an int,
     * so it must hold digits for sorting to work.
     */
    public String id;
    public String commonName;
    public String firstName;
    public String lastName;
    public String position;
    public String cardType;
    public String rating;
    public String PAC;
    public String SHO;
    public String PAS;
    public String DRI;
    public String DEF;
    public String PHY;
    public String nation;
    public String club;
    public String league;

    /**
     * Set by each draw method before any drawText call; drawText reads it to scale percentages
     * against the large or the small card size.
     */
    private boolean bigCard;
    /**
     * Created fresh at the start of every draw method and shared with drawText for the rest of
     * that draw.
     */
    private transient Paint paint;
    /**
     * Pixel size of the large card; getW/getH take percentages of these values.
     */
    private final int WIDTH = 540;
    private final int HEIGHT = 820;

    /**
     * Pixel size of the small card; getWs/getHs take percentages of these values.
     */
    private final int SMALL_WIDTH = 130;

    private final int SMALL_HEIGHT = 162;
    /**
     * Taken from the application context in every constructor and not written by serialization.
     */
    private final transient Context CONTEXT;
    private final transient Resources RESOURCES;

    /**
     * Fills every field with the empty string, so equals, hashCode and getFullName can run on a
     * fresh instance without meeting null.
     */
    public PlayerObjects() {
        CONTEXT = MyApplication.getContext();
        RESOURCES = CONTEXT.getResources();
        this.id = "";
        this.commonName = "";
        this.firstName = "";
        this.lastName = "";
        this.position = "";
        this.cardType = "";
        this.rating = "";
        PAC = "";
        SHO = "";
        PAS = "";
        DRI = "";
        DEF = "";
        PHY = "";
        this.nation = "";
        this.club = "";
        this.league = "";
    }

    /**
     * Copies each field reference; Strings are immutable, so changing a field on the copy leaves
     * the source untouched.
     */
    public PlayerObjects(PlayerObjects player) {
        CONTEXT = MyApplication.getContext();
        RESOURCES = CONTEXT.getResources();
        this.id = player.id;
        this.commonName = player.commonName;
        this.firstName = player.firstName;
        this.lastName = player.lastName;
        this.position = player.position;
        this.cardType = player.cardType;
        this.rating = player.rating;
        PAC = player.PAC;
        SHO = player.SHO;
        PAS = player.PAS;
        DRI = player.DRI;
        DEF = player.DEF;
        PHY = player.PHY;
        this.nation = player.nation;
        this.club = player.club;
        this.league = player.league;
    }

    /**
     * Wraps a database row. The argument must be non-null: a null Player throws
     * NullPointerException at the first field read. This is why the lookups below fail when the
     * DAO finds no row.
     */
    public PlayerObjects(Player player) {
        CONTEXT = MyApplication.getContext();
        RESOURCES = CONTEXT.getResources();
        this.id = player.id;
        this.commonName = player.commonName;
        this.firstName = player.firstName;
        this.lastName = player.lastName;
        this.position = player.position;
        this.cardType = player.cardType;
        // The database rating is turned into text with String.valueOf so it matches the String
        // field.
        this.rating = String.valueOf(player.rating);
        this.PAC = player.PAC;
        this.SHO = player.SHO;
        this.PAS = player.PAS;
        this.DRI = player.DRI;
        this.DEF = player.DEF;
        this.PHY = player.PHY;
        this.nation = player.nation;
        this.club = player.club;
        this.league = player.league;
    }

    /**
     * Parses the format written by toString: split on commas, then index 0 is the id and index 15
     * is the league. No field may contain a comma. Because split drops trailing empty strings, a
     * row with an empty league, or empty fields before it, has fewer than 16 parts and throws
     * ArrayIndexOutOfBoundsException.
     */
    public PlayerObjects(String playerString) {
        CONTEXT = MyApplication.getContext();
        RESOURCES = CONTEXT.getResources();
        String[] parts = playerString.split(",");
        this.id = parts[0];
        this.commonName = parts[1];
        this.firstName = parts[2];
        this.lastName = parts[3];
        this.position = parts[4];
        this.cardType = parts[5];
        this.rating = parts[6];
        PAC = parts[7];
        SHO = parts[8];
        PAS = parts[9];
        DRI = parts[10];
        DEF = parts[11];
        PHY = parts[12];
        this.nation = parts[13];
        this.club = parts[14];
        this.league = parts[15];
    }

    /**
     * Same field order as the string constructor; the array needs at least 16 elements.
     */
    public PlayerObjects(String[] playerParts) {
        CONTEXT = MyApplication.getContext();
        RESOURCES = CONTEXT.getResources();
        this.id = playerParts[0];
        this.commonName = playerParts[1];
        this.firstName = playerParts[2];
        this.lastName = playerParts[3];
        this.position = playerParts[4];
        this.cardType = playerParts[5];
        this.rating = playerParts[6];
        PAC = playerParts[7];
        SHO = playerParts[8];
        PAS = playerParts[9];
        DRI = playerParts[10];
        DEF = playerParts[11];
        PHY = playerParts[12];
        this.nation = playerParts[13];
        this.club = playerParts[14];
        this.league = playerParts[15];
    }


    /**
     * Builds a drawable resource name from a club name. Spaces and hyphens become underscores, the
     * text is lowercased, dots, apostrophes, ampersands and surrounding quotes are removed, and
     * accents are stripped. Example: "Paris Saint-Germain" becomes "crest_paris_saint_germain".
     */
    public static String getFormattedCrest(String crest) {
        crest = "crest_" + crest.replaceAll("[ -]", "_")
                .toLowerCase()
                .replaceAll("\\.", "")
                .replaceAll("['&]", "")
                .replaceAll("^\"|\"$", "");
        return StringUtils.stripAccents(crest);
    }

    /**
     * Same cleaning as getFormattedCrest with a "league_" prefix and extra replacements of ó and
     * ü. Example: "Premier League" becomes "league_premier_league".
     */
    public static String getformattedLeague(String league) {
        league = "league_" + league.replaceAll("[ -]", "_")
                .toLowerCase()
                .replaceAll("\\.", "")
                .replaceAll("['&]", "")
                .replaceAll("^\"|\"$", "")
                .replaceAll("ó", "o")
                .replaceAll("[.]", "")
                .replaceAll("-", "")
                .replaceAll("'", "")
                .replaceAll("ü", "u");
        return StringUtils.stripAccents(league);
    }

    /**
     * Subtracts this rating from the other's, so higher ratings sort first. Example: this 85 and
     * other 90 give 90 - 85 = 5 > 0, so this sorts after the 90. A rating that is not an integer
     * throws NumberFormatException.
     */
    @Override
    public int compareTo(PlayerObjects o) {
        return Integer.parseInt(o.rating) - Integer.parseInt(this.rating);
    }

    /**
     * Writes all 16 fields in constructor order, each followed by a comma, including the last.
     * String.split in the string constructor ignores that trailing comma.
     */
    @Override
    public String toString() {
        return id + ',' + commonName + ',' +
                firstName + ',' + lastName + ',' +
                position + ',' + cardType + ',' +
                rating + ',' + PAC + ',' + SHO + ',' +
                PAS + ',' + DRI + ',' + DEF + ',' + PHY + ',' +
                nation + ',' + club + ',' + league + ',';
    }

    /**
     * Two cards are equal only when their class matches and all 16 string fields match exactly, so
     * the same player id with a different card type or rating counts as a different card.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlayerObjects that = (PlayerObjects) o;
        if (!id.equals(that.id)) return false;
        if (!commonName.equals(that.commonName)) return false;
        if (!firstName.equals(that.firstName)) return false;
        if (!lastName.equals(that.lastName)) return false;
        if (!position.equals(that.position)) return false;
        if (!cardType.equals(that.cardType)) return false;
        if (!rating.equals(that.rating)) return false;
        if (!PAC.equals(that.PAC)) return false;
        if (!SHO.equals(that.SHO)) return false;
        if (!PAS.equals(that.PAS)) return false;
        if (!DRI.equals(that.DRI)) return false;
        if (!DEF.equals(that.DEF)) return false;
        if (!PHY.equals(that.PHY)) return false;
        if (!nation.equals(that.nation)) return false;
        if (!club.equals(that.club)) return false;
        return league.equals(that.league);
    }

    /**
     * Combines the same 16 fields in the same order with the usual 31 multiplier, so objects equal
     * under equals always share a hash code.
     */
    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + commonName.hashCode();
        result = 31 * result + firstName.hashCode();
        result = 31 * result + lastName.hashCode();
        result = 31 * result + position.hashCode();
        result = 31 * result + cardType.hashCode();
        result = 31 * result + rating.hashCode();
        result = 31 * result + PAC.hashCode();
        result = 31 * result + SHO.hashCode();
        result = 31 * result + PAS.hashCode();
        result = 31 * result + DRI.hashCode();
        result = 31 * result + DEF.hashCode();
        result = 31 * result + PHY.hashCode();
        result = 31 * result + nation.hashCode();
        result = 31 * result + club.hashCode();
        result = 31 * result + league.hashCode();
        return result;
    }

    /**
     * @return common name if set, otherwise first and last name
     */
    public String getFullName() {
        // Only the empty string counts as "not set"; a commonName of spaces is returned as it is.
        if (!commonName.equals(""))
            return commonName;
        return firstName + " " + lastName;
    }

    /**
     * @return name formatted for card
     */
    public String getCardName() {
        // Upper-cased form drawn on the large card: the common name if present, else the shortened
        // last name.
        if ("".equals(this.commonName)) {
            return getShortName().toUpperCase();
        }
        return this.commonName.toUpperCase();
    }

    /**
     * @return shortname
     */
    private String getShortName() {
        // Keeps the first word of a multi-word last name, or the first two words when the first is
        // a short particle of at most 3 characters. Example: "de la Cruz" splits into 3 words,
        // "de" has length 2, so it gives "de la"; "Silva Santos" gives "Silva"; a single word is
        // returned whole.
        String[] splitName = lastName.split(" ");

        if (splitName.length > 1) {
            if (splitName[0].length() <= 3) {
                return splitName[0] + " " + splitName[1];
            } else {
                return splitName[0];
            }
        } else {
            return lastName;
        }
    }

    /**
     * Renders the owned large card into a 540x820 pooled bitmap. Layers, in drawing order:
     * background from cardType, player icon, position and rating, name, stat labels and values,
     * player photo, club crest, nation flag. Later layers paint over earlier ones. The returned
     * bitmap comes from GlideBitmapPool, and this method does not put it back.
     */
    public Bitmap drawPlayerObjects() {

        bigCard = true;
        String pkgName = CONTEXT.getPackageName();
        Bitmap bitmap = GlideBitmapPool.getBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint = new Paint();


        // getIdentifier returns 0 when no drawable has that name, so an unknown card type falls
        // back to the gold background.
        int resId = RESOURCES.getIdentifier(cardType, "drawable", pkgName);

        if (resId == 0) {
            resId = R.drawable.gold;
        }

        // Each intermediate bitmap is drawn onto the canvas first and only then handed back to the
        // pool, because the canvas copies its pixels during drawBitmap.
        Bitmap bm = decode(RESOURCES, resId, WIDTH, HEIGHT);
        canvas.drawBitmap(bm, 0, 0, paint);
        GlideBitmapPool.putBitmap(bm);
        paint.setStrokeWidth(6.f);

        float fontSmall = RESOURCES.getDimensionPixelSize(R.dimen.cardFontSmall);
        float fontMedium = RESOURCES.getDimensionPixelSize(R.dimen.cardFontMedium);
        float fontMedPl = RESOURCES.getDimensionPixelSize(R.dimen.cardFontMediumPlus);
        float fontLarge = RESOURCES.getDimensionPixelSize(R.dimen.cardFontLarge);
        float fontXLarge = RESOURCES.getDimensionPixelSize(R.dimen.cardFontXLarge);


        paint.setTextAlign(Paint.Align.CENTER);
        if (getCardName().length() <= 20)
            paint.setTextSize(fontMedium);
        else
            paint.setTextSize(fontSmall);

        paint.setTypeface(FIFAFONT);

        // Index 0 colours position and rating, index 1 the card name, index 2 the stat labels and
        // values, and index 3 picks the small icon variant.
        List<Integer> paintsvalues = paints(cardType);
        paint.setColor(paintsvalues.get(0));

        // the icon is decoded with explicit width and height
        int manIcon;
        // Icon variant 2 (legend) uses the gold icon, 1 uses the white icon, and any other value
        // uses the default icon.
        if (paintsvalues.get(3) == 2) {
            manIcon = R.drawable.playericonsmallgold;
        } else if (paintsvalues.get(3) == 1) {
            manIcon = R.drawable.white_man;
        } else {
            manIcon = R.drawable.playericonsmall;
        }
        // The icon is decoded to 7% by 9% of the card: 7*540/100 = 37 px wide and 9*820/100 = 73
        // px high (integer division). It is placed at x = 259, y = 729.
        bm = decode(RESOURCES, manIcon, getW(7), getH(9));

        canvas.drawBitmap(bm, getW(48), getH(89), paint);

        GlideBitmapPool.putBitmap(bm);
        paint.setTextSize(fontMedPl);
        // drawText coordinates are percentages. For example, (24, 30) is the text baseline centre
        // at x = 129, y = 246, because text align is CENTER.
        drawText(canvas, 24, 30, this.position.toUpperCase());

        paint.setTextSize(fontXLarge);
        drawText(canvas, 24, 21, this.rating);

        paint.setTextSize(fontLarge);
        paint.setColor(paintsvalues.get(1));
        drawText(canvas, 50, 62, getCardName());

        paint.setColor(paintsvalues.get(2));
        List<String> stats;
        // Goalkeepers are recognised only by the exact upper-case string "GK".
        if (this.position.equals("GK")) {
            stats = STATS_GK;
        } else {
            stats = STATS;
        }
        paint.setTextSize(fontSmall);
        // Labels sit at 37% and 75% across and values at 22% and 60%, in rows at 70%, 78% and 86%
        // height. Each value is therefore drawn to the left of its label.
        drawText(canvas, 37, 70, stats.get(0));
        drawText(canvas, 37, 78, stats.get(1));
        drawText(canvas, 37, 86, stats.get(2));
        drawText(canvas, 75, 70, stats.get(3));
        drawText(canvas, 75, 78, stats.get(4));
        drawText(canvas, 75, 86, stats.get(5));

        paint.setTextSize(fontMedium);
        drawText(canvas, 22, 70, PAC);
        drawText(canvas, 22, 78, SHO);
        drawText(canvas, 22, 86, PAS);
        drawText(canvas, 60, 70, DRI);
        drawText(canvas, 60, 78, DEF);
        drawText(canvas, 60, 86, PHY);

        Bitmap playerImage;
        // The photo is looked up as "player_" + id, for example id "12345" gives "player_12345",
        // and the generic silhouette is used when no such drawable exists.
        int id = RESOURCES.getIdentifier("player_" + this.id, "drawable", pkgName);
        if (id == 0) {
            playerImage = BitmapFactory.decodeResource(RESOURCES, R.drawable.player_silhouette);
        } else {
            playerImage = BitmapFactory.decodeResource(RESOURCES, id);
        }
        // The whole decoded photo (getSrc) is scaled into this destination rectangle, whatever its
        // own size.
        Rect playerImageToRec = new Rect(getW(33), getH(13), getW(92), getW(81));
        canvas.drawBitmap(playerImage, getSrc(playerImage), playerImageToRec, null);
        GlideBitmapPool.putBitmap(playerImage);

        // The crest is drawn only when a drawable matching the formatted club name exists;
        // otherwise that area keeps the background.
        String crestFormatted = getFormattedCrest(this.club);
        int crestId = RESOURCES.getIdentifier(crestFormatted, "drawable", pkgName);
        if (crestId != 0) {
            bm = decode(RESOURCES, crestId, getW(13), getW(13));
            Rect crestDimensions = new Rect(getW(16), getH(40), getW(33), getW(78));
            canvas.drawBitmap(bm, getSrc(bm), crestDimensions, null);
            GlideBitmapPool.putBitmap(bm);
        }
        // getFlagID returns 0 for a nation with no matching drawable, and then no flag is drawn.
        int flagId = getFlagID(nation);
        if (flagId != 0) {
            // The flag is decoded at 20% of the width (108 px) and 13 px high, then scaled into
            // the rectangle below.
            bm = decode(RESOURCES, flagId, getW(20), 13);
            Rect nationFlagRectDimensions = new Rect(getW(17), getH(29), getW(32), getH(40));
            canvas.drawBitmap(bm, getSrc(bm), nationFlagRectDimensions, null);
            GlideBitmapPool.putBitmap(bm);
        }

        return bitmap;
    }

    /**
     * Large-card variant for a card the user does not own. It uses the "card_not_owned"
     * background, white text everywhere, the white icon and a white silhouette, and keeps the same
     * layout and the crest and flag steps as drawPlayerObjects.
     */
    public Bitmap drawPlayerObjects_not_owned() {

        bigCard = true;
        String resourceName = "card_not_owned";
        String pkgName = CONTEXT.getPackageName();
        Bitmap bitmap = GlideBitmapPool.getBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint = new Paint();


        int resId = RESOURCES.getIdentifier(resourceName, "drawable", pkgName);

        if (resId == 0) {
            resId = R.drawable.gold;
        }

        Bitmap bm = decode(RESOURCES, resId, WIDTH, HEIGHT);
        canvas.drawBitmap(bm, 0, 0, paint);
        GlideBitmapPool.putBitmap(bm);
        paint.setStrokeWidth(6.f);

        float fontSmall = RESOURCES.getDimensionPixelSize(R.dimen.cardFontSmall);
        float fontMedium = RESOURCES.getDimensionPixelSize(R.dimen.cardFontMedium);
        float fontMedPl = RESOURCES.getDimensionPixelSize(R.dimen.cardFontMediumPlus);
        float fontLarge = RESOURCES.getDimensionPixelSize(R.dimen.cardFontLarge);
        float fontXLarge = RESOURCES.getDimensionPixelSize(R.dimen.cardFontXLarge);


        paint.setTextAlign(Paint.Align.CENTER);
        if (getCardName().length() <= 20)
            paint.setTextSize(fontMedium);
        else
            paint.setTextSize(fontSmall);

        paint.setTypeface(FIFAFONT);

        List<Integer> paintsvalues = paints(cardType);
        paint.setColor(WHITE);

        // the icon is decoded with explicit width and height
        bm = decode(RESOURCES, R.drawable.white_man, getW(7), getH(9));

        canvas.drawBitmap(bm, getW(48), getH(89), paint);

        GlideBitmapPool.putBitmap(bm);
        paint.setTextSize(fontMedPl);
        drawText(canvas, 24, 30, this.position.toUpperCase());

        paint.setTextSize(fontXLarge);
        drawText(canvas, 24, 21, this.rating);

        paint.setTextSize(fontLarge);
        paint.setColor(WHITE);
        drawText(canvas, 50, 62, getCardName());

        paint.setColor(WHITE);
        List<String> stats;
        if (this.position.equals("GK")) {
            stats = STATS_GK;
        } else {
            stats = STATS;
        }
        paint.setTextSize(fontSmall);
        drawText(canvas, 37, 70, stats.get(0));
        drawText(canvas, 37, 78, stats.get(1));
        drawText(canvas, 37, 86, stats.get(2));
        drawText(canvas, 75, 70, stats.get(3));
        drawText(canvas, 75, 78, stats.get(4));
        drawText(canvas, 75, 86, stats.get(5));

        paint.setTextSize(fontMedium);
        drawText(canvas, 22, 70, PAC);
        drawText(canvas, 22, 78, SHO);
        drawText(canvas, 22, 86, PAS);
        drawText(canvas, 60, 70, DRI);
        drawText(canvas, 60, 78, DEF);
        drawText(canvas, 60, 86, PHY);

        Bitmap playerImage;
        // The name looked up is "player_silhouette_white" followed by the id; when that is
        // missing, the plain white silhouette is used.
        int id = RESOURCES.getIdentifier("player_silhouette_white" + this.id, "drawable", pkgName);
        if (id == 0) {
            playerImage = BitmapFactory.decodeResource(RESOURCES, R.drawable.player_silhouette_white);
        } else {
            playerImage = BitmapFactory.decodeResource(RESOURCES, id);
        }
        Rect playerImageToRec = new Rect(getW(33), getH(13), getW(92), getW(81));
        canvas.drawBitmap(playerImage, getSrc(playerImage), playerImageToRec, null);
        GlideBitmapPool.putBitmap(playerImage);

        String crestFormatted = getFormattedCrest(this.club);
        int crestId = RESOURCES.getIdentifier(crestFormatted, "drawable", pkgName);
        if (crestId != 0) {
            bm = decode(RESOURCES, crestId, getW(13), getW(13));
            Rect crestDimensions = new Rect(getW(16), getH(40), getW(33), getW(78));
            canvas.drawBitmap(bm, getSrc(bm), crestDimensions, null);
            GlideBitmapPool.putBitmap(bm);
        }
        int flagId = getFlagID(nation);
        if (flagId != 0) {
            bm = decode(RESOURCES, flagId, getW(20), 13);
            Rect nationFlagRectDimensions = new Rect(getW(17), getH(29), getW(32), getH(40));
            canvas.drawBitmap(bm, getSrc(bm), nationFlagRectDimensions, null);
            GlideBitmapPool.putBitmap(bm);
        }

        return bitmap;
    }


    /**
     * Renders the 130x162 small card. It shows only the background, icon, position, rating, photo,
     * crest and flag; the name and stats are not drawn. It uses the same colour and icon rules
     * from paints() as the large card.
     */
    public Bitmap drawPlayerObjectsSmall() {

        bigCard = false;
        Bitmap bitmap = GlideBitmapPool.getBitmap(SMALL_WIDTH, SMALL_HEIGHT, Bitmap.Config.ARGB_8888);
        Resources resources = RESOURCES;
        String pkgName = CONTEXT.getPackageName();
        // Small backgrounds are named after the card type with a "_small" suffix. For example,
        // "rare_gold" looks up "rare_gold_small", which is also the fallback when the lookup
        // fails.
        int resId = resources.getIdentifier(cardType + "_small", "drawable", pkgName);
        Canvas canvas = new Canvas(bitmap);
        paint = new Paint();
        paint.setStrokeWidth(6.f);
        Bitmap bm;
        if (resId == 0) {
            bm = decode(resources, R.drawable.rare_gold_small, SMALL_WIDTH, SMALL_HEIGHT);
            canvas.drawBitmap(bm, 0, 0, paint);
            GlideBitmapPool.putBitmap(bm);
        } else {
            bm = decode(resources, resId, SMALL_WIDTH, SMALL_HEIGHT);
            canvas.drawBitmap(bm, 0, 0, paint);
            GlideBitmapPool.putBitmap(bm);
        }

        float fontMedium = resources.getDimensionPixelSize(R.dimen.scardFontMedium);
        float fontXLarge = resources.getDimensionPixelSize(R.dimen.scardFontXLarge);


        paint.setTextSize(fontMedium);
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setTypeface(FIFAFONT);
        List<Integer> paintsvalues = paints(cardType);

        int manIconSmall;

        if (paintsvalues.get(3) == 2) {
            manIconSmall = R.drawable.playericonsmallgold;
        } else if (paintsvalues.get(3) == 1) {
            manIconSmall = R.drawable.white_man;
        } else {
            manIconSmall = R.drawable.playericonsmall;
        }

        // Icon is 10% of each small dimension: 13 px by 16 px, placed at x = 59, y = 129.
        bm = decode(RESOURCES, manIconSmall, getWs(10), getHs(10));
        canvas.drawBitmap(bm, getWs(46), getHs(80), paint);
        GlideBitmapPool.putBitmap(bm);

        paint.setColor(paintsvalues.get(0));

        paint.setTextSize(fontMedium);
        // Position is drawn as stored, without the upper-casing used on the large card.
        drawText(canvas, 18, 35, this.position);

        paint.setTextSize(fontXLarge);
        drawText(canvas, 18, 23, this.rating);

        Bitmap playerImage;
        // Same "player_" + id lookup as the large card, done through getResID.
        int id = getResID("player_" + this.id);
        if (id == 0) {
            playerImage = BitmapFactory.decodeResource(resources, R.drawable.player_silhouette);
        } else {
            playerImage = GlideBitmapFactory.decodeResource(resources, id);
        }
        Rect playerImageToRec1 = new Rect(getWs(35), getHs(20), getWs(96), getHs(73));
        canvas.drawBitmap(playerImage, getSrc(playerImage), playerImageToRec1, null);
        GlideBitmapPool.putBitmap(playerImage);

        String crestFormatted = getFormattedCrest(this.club);
        int crestId = RESOURCES.getIdentifier(crestFormatted, "drawable", pkgName);
        if (crestId != 0) {
            bm = decode(resources, crestId, getWs(20), getHs(20));

            // Crest is decoded at 26x32 px and then stretched into the 20%-square destination
            // rectangle.
            Rect crestDimensions = new Rect(getWs(8), getHs(50), getWs(28), getHs(70));
            canvas.drawBitmap(bm, getSrc(bm), crestDimensions, null);
            GlideBitmapPool.putBitmap(bm);
        }
        int flagId = getFlagID(nation);
        if (flagId != 0) {
            bm = decode(resources, flagId, getWs(15), getHs(10));
            // Unlike the other images, the flag is drawn at its decoded size with its top-left
            // corner at (9, 53) rather than scaled into a rectangle.
            canvas.drawBitmap(bm, getWs(7), getHs(33), paint);
            GlideBitmapPool.putBitmap(bm);
        }

        return bitmap;
    }

    /**
     * Decodes a drawable through Glide's pooled factory at the requested size, so the result can
     * go back to GlideBitmapPool after use.
     */
    private static Bitmap decode(Resources resources, int resId, int width, int height) {
        return GlideBitmapFactory.decodeResource(resources, resId, width, height);
    }

    /**
     * Integer percentage of the large width; the multiply happens before the divide, so getW(33) =
     * 33*540/100 = 178 rather than 0.
     */
    private int getW(int percent) {
        return percent * WIDTH / 100;
    }

    /**
     * Percentage of the small width; for example, getWs(46) = 5980/100 = 59.
     */
    private int getWs(int percent) {
        return percent * SMALL_WIDTH / 100;
    }

    /**
     * Percentage of the large height; for example, getH(89) = 72980/100 = 729.
     */
    private int getH(int percent) {
        return percent * HEIGHT / 100;
    }

    /**
     * Percentage of the small height; for example, getHs(80) = 12960/100 = 129.
     */
    private int getHs(int percent) {
        return percent * SMALL_HEIGHT / 100;
    }

    private int getResID(String resName) {
        // Returns 0 when no drawable of that name exists in this package.
        return RESOURCES.getIdentifier(resName, "drawable", CONTEXT.getPackageName());
    }

    /**
     * Only lowercases and turns spaces into underscores. For example, "Northern Ireland" becomes
     * "northern_ireland". No prefix is added and accents are not stripped.
     */
    private int getFlagID(String nationName) {
        String nationFormatted = nationName.toLowerCase().replaceAll(" ", "_");
        return RESOURCES.getIdentifier(nationFormatted, "drawable", CONTEXT.getPackageName());
    }

    /**
     * Source rectangle covering the whole bitmap, so drawBitmap scales the full image into the
     * destination.
     */
    private static Rect getSrc(Bitmap bitmap) {
        return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Uses whatever size, colour and typeface the caller last set on paint, so callers set those
     * before each group of texts.
     */
    private void drawText(Canvas canvas, int posw, int posh, String text) {
        if (bigCard) {
            canvas.drawText(text, getW(posw), getH(posh), paint);
        } else
            canvas.drawText(text, getWs(posw), getHs(posh), paint);
    }

    /**
     * return text colours and icon variant depending on the card type
     *
     * @param type card type
     * @return name colour, title colour, stats colour and icon variant
     */
    private static List<Integer> paints(String type) {
        // Unknown or unmatched types fall through to black text with icon variant 0. Matching is
        // exact and case-sensitive.
        switch (type) {
            case "gold":
                return Arrays.asList(GOLD_BROWN, GOLD_BROWN, GOLD_BROWN, 0);
            case "silver":
                return Arrays.asList(DARK_SILVER, DARK_SILVER, DARK_SILVER, 0);
            case "rare_gold":
                return Arrays.asList(GOLD_BROWN, GOLD_BROWN, GOLD_BROWN, 0);
            case "rare_silver":
                return Arrays.asList(DARK_SILVER, DARK_SILVER, DARK_SILVER, 0);
            case "tots":
                return Arrays.asList(TOTS_GOLD, TOTS_GOLD, TOTS_GOLD, 1);
            case "totw_gold":
            case "champ":
            case "rare_champ":
                return Arrays.asList(WHITE, WHITE, WHITE, 1);
            case "legend":
                return Arrays.asList(ICON_BROWN, ICON_BROWN, ICON_BROWN, 2);
            case "otw":
                return Arrays.asList(OTW_PINK, OTW_PINK, OTW_PINK, 1);
            case "sbc1":
                return Arrays.asList(WHITE, SBC1, SBC1, 1);
            case "sbc2":
                return Arrays.asList(WHITE, SBC2, SBC2, 1);
            case "sbc3":
                return Arrays.asList(WHITE, SBC3, SBC3, 1);
            case "sbc4":
                return Arrays.asList(WHITE, SBC4, SBC4, 1);
            case "sbc0":
                return Arrays.asList(WHITE, SBC0, SBC0, 1);
        }
        return Arrays.asList(BLACK, BLACK, BLACK, 0);
    }


    /**
     * draft
     **/
    public static PlayerObjects selectRandomPlayer_draft(String position) {
        // Draft picks use a fixed minimum rating of 78 for the given position.
        return getRandomPlayerbyPositionAndMinRating(position, 78);
    }

    public static PlayerObjects getById(String id) {
        // The Player from the lookup is wrapped directly, so an id with no row fails in the Player
        // constructor.
        Player p = AppDatabase.get(MyApplication.getContext()).playerDao().byId(id);
        return new PlayerObjects(p);
    }

    public static PlayerObjects getRandomPlayer() {
        Player p = AppDatabase.get(MyApplication.getContext()).playerDao().getRandomPlayer();
        return new PlayerObjects(p);
    }

    public static PlayerObjects getRandomInform() {
        Player p = AppDatabase.get(MyApplication.getContext()).playerDao().getRandomInform();
        return new PlayerObjects(p);
    }

    public static PlayerObjects getRandomPlayerbyPosition(String position) {
        Player player = AppDatabase.get(MyApplication.getContext())
                .playerDao().getRandomPlayerByPosition(position);

        // Wraps the random row for the position; if the DAO returns null, the constructor throws
        // NullPointerException before the requireNonNull message is used.
        return Objects.requireNonNull(new PlayerObjects(player),
                "player null returned, position " + position);
    }

    public static PlayerObjects getRandomPlayerbyCardtype(String cardType) {
        Player p = AppDatabase.get(MyApplication.getContext()).playerDao().getRandomPlayerByCardType(cardType);
        return new PlayerObjects(p);
    }

    public static PlayerObjects getRandomPlayerbyMinRating(int minRating) {
        Player p = AppDatabase.get(MyApplication.getContext()).playerDao().getRandomPlayerByMinRating(minRating);
        return new PlayerObjects(p);
    }

    /**
     * The rare flag chooses between the DAO's rare and non-rare pack queries for a rating range;
     * the range is passed as given.
     */
    static PlayerObjects selectPackPlayer(int min, int max, boolean rare) {
        if (rare) {
            Player player = AppDatabase.get(MyApplication.getContext())
                    .playerDao().getPackPlayerRare(min, max);

            return Objects.requireNonNull(new PlayerObjects(player),
                    "player null returned, position ");


        } else {
            Player player = AppDatabase.get(MyApplication.getContext())
                    .playerDao().getPackPlayerNonRare(min, max);

            return Objects.requireNonNull(new PlayerObjects(player),
                    "player null returned, position ");
        }
    }

    public static PlayerObjects getRandomPlayerbyPositionAndMinRating(String position, int minRating) {
        Player player = AppDatabase.get(MyApplication.getContext())
                .playerDao().getRandomPlayerByPositionAndMinRating(position, minRating);

        return Objects.requireNonNull(new PlayerObjects(player),
                "player null returned, position " + position);
    }

    public static PlayerObjects getRandomPlayerbyPositionAndMaxRating(String position, int maxRating) {
        Player player = AppDatabase.get(MyApplication.getContext())
                .playerDao().getRandomPlayerbyPositionAndMaxRating(position, maxRating);

        return Objects.requireNonNull(new PlayerObjects(player),
                "player null returned, position " + position);
    }

    /**
     * Builds an 11-player side from a club's players. If the club has fewer than 11 players, the
     * missing slots repeat the first player. Example: 8 rows fill slots 0 to 7 and then slots 8, 9
     * and 10 with copies of row 0. No rows give an empty list.
     */
    public static List<PlayerObjects> getOpponentbyClubName(String clubname) {
        List<Player> dbResponse = AppDatabase.get(MyApplication.getContext()).playerDao()
                .getOpponentbyClubName(clubname);
        List<PlayerObjects> playerlist = new ArrayList<>();

        // The empty check runs inside the loop, before get(0), so an empty result returns at once
        // instead of throwing IndexOutOfBoundsException.
        for (int i = 0; i < 11; i++) {
            if (dbResponse.size() < 1) {
                return playerlist;
            }
            if (dbResponse.size() <= i) {
                playerlist.add(new PlayerObjects(dbResponse.get(0)));
            } else {
                playerlist.add(new PlayerObjects(dbResponse.get(i)));
            }
        }
        return playerlist;
    }

    /**
     * Returns each player in the comma-separated form of toString, which the string constructor
     * can parse back.
     */
    public static List<String> getAllPlayersByPosition(String position) {
        List<Player> dbResponse = AppDatabase.get(MyApplication.getContext()).playerDao()
                .getAllPlayersByPosition(position);
        List<String> playerlist = new ArrayList<>();
        for (Player p : dbResponse) {
            playerlist.add(new PlayerObjects(p).toString());
        }
        return playerlist;
    }

    /**
     * queries the player database, name is wrapped in wildcards on both sides
     *
     * @param name name for filter
     * @return returns a List, whose length can be 0(if nothing is found) upwards
     */
    public static ArrayList<PlayerObjects> search(String name, String nation, String club,
                                                  String league, String cardType, String position) {


        // Only the name is wrapped in % wildcards for a contains-style match; the other filters
        // reach the DAO unchanged.
        List<Player> dbResponse = AppDatabase.get(MyApplication.getContext())
                .playerDao().searchForSBC("%" + name + "%", nation, club, league, cardType, position);

        ArrayList<PlayerObjects> playerlist = new ArrayList<>();
        for (Player p : dbResponse) {
            playerlist.add(new PlayerObjects(p));
        }
        return playerlist;
    }

    /**
     * Same cleaning as getFormattedCrest without a prefix. For example, "Costa Rica" becomes
     * "costa_rica".
     */
    public static String getFormattedNation(String nation) {
        nation = nation.replaceAll("[ -]", "_")
                .toLowerCase()
                .replaceAll("\\.", "")
                .replaceAll("['&]", "")
                .replaceAll("^\"|\"$", "");
        return StringUtils.stripAccents(nation);
    }

    /**
     * Scans every player and collects distinct club names in first-seen order, leaving out the
     * "Icons" club. The contains check scans the list each time, so the work grows with players
     * times clubs.
     */
    public static List<String> getAllClubs() {

        List<Player> dbResponse = AppDatabase.get(MyApplication.getContext())
                .playerDao().getAll();

        List<String> clublist = new ArrayList<>();
        for (Player p : dbResponse) {
            if (!clublist.contains(p.club) && !p.club.equals("Icons")) {
                clublist.add(new PlayerObjects(p).club);
            }
        }
        return clublist;
    }


    /**
     * Small-card variant for a card the user does not own. It uses the "card_not_owned_small"
     * background, white position and rating and the white silhouette, while the icon still follows
     * the card type through paints().
     */
    public Bitmap drawPlayerObjectsSmall_cardNotOwned() {

        bigCard = false;
        String resourceName = "card_not_owned_small";
        Bitmap bitmap = GlideBitmapPool.getBitmap(SMALL_WIDTH, SMALL_HEIGHT, Bitmap.Config.ARGB_8888);
        Resources resources = RESOURCES;
        String pkgName = CONTEXT.getPackageName();
        int resId = resources.getIdentifier(resourceName, "drawable", pkgName);
        Canvas canvas = new Canvas(bitmap);
        paint = new Paint();
        paint.setStrokeWidth(6.f);
        Bitmap bm;
        if (resId == 0) {
            bm = decode(resources, R.drawable.rare_gold_small, SMALL_WIDTH, SMALL_HEIGHT);
            canvas.drawBitmap(bm, 0, 0, paint);
            GlideBitmapPool.putBitmap(bm);
        } else {
            bm = decode(resources, resId, SMALL_WIDTH, SMALL_HEIGHT);
            canvas.drawBitmap(bm, 0, 0, paint);
            GlideBitmapPool.putBitmap(bm);
        }

        float fontMedium = resources.getDimensionPixelSize(R.dimen.scardFontMedium);
        float fontXLarge = resources.getDimensionPixelSize(R.dimen.scardFontXLarge);


        paint.setTextSize(fontMedium);
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setTypeface(FIFAFONT);
        List<Integer> paintsvalues = paints(cardType);

        int manIconSmall;

        if (paintsvalues.get(3) == 2) {
            manIconSmall = R.drawable.playericonsmallgold;
        } else if (paintsvalues.get(3) == 1) {
            manIconSmall = R.drawable.white_man;
        } else {
            manIconSmall = R.drawable.playericonsmall;
        }

        bm = decode(RESOURCES, manIconSmall, getWs(10), getHs(10));
        canvas.drawBitmap(bm, getWs(46), getHs(80), paint);
        GlideBitmapPool.putBitmap(bm);

        paint.setColor(WHITE);

        paint.setTextSize(fontMedium);
        drawText(canvas, 18, 35, this.position);

        paint.setTextSize(fontXLarge);
        drawText(canvas, 18, 23, this.rating);

        Bitmap playerImage;
        // Looks up the fixed name "player_silhouette_white", without the player id, so every
        // not-owned small card shows the same image.
        int id = getResID("player_silhouette_white");
        if (id == 0) {
            playerImage = BitmapFactory.decodeResource(resources, R.drawable.player_silhouette_white);
        } else {
            playerImage = GlideBitmapFactory.decodeResource(resources, id);
        }
        Rect playerImageToRec1 = new Rect(getWs(35), getHs(20), getWs(96), getHs(73));
        canvas.drawBitmap(playerImage, getSrc(playerImage), playerImageToRec1, null);
        GlideBitmapPool.putBitmap(playerImage);

        String crestFormatted = getFormattedCrest(this.club);
        int crestId = RESOURCES.getIdentifier(crestFormatted, "drawable", pkgName);
        if (crestId != 0) {
            bm = decode(resources, crestId, getWs(20), getHs(20));

            Rect crestDimensions = new Rect(getWs(8), getHs(50), getWs(28), getHs(70));
            canvas.drawBitmap(bm, getSrc(bm), crestDimensions, null);
            GlideBitmapPool.putBitmap(bm);
        }
        int flagId = getFlagID(nation);
        if (flagId != 0) {
            bm = decode(resources, flagId, getWs(15), getHs(10));
            canvas.drawBitmap(bm, getWs(7), getHs(33), paint);
            GlideBitmapPool.putBitmap(bm);
        }

        return bitmap;
    }

    /**
     * Passes the club and league filters straight to the DAO and returns its list of nation names.
     */
    public static List<String> getNations(String club, String league) {
        return AppDatabase.get(MyApplication.getContext())
                .playerDao().getNations(club, league);
    }


    /**
     * String-form players of one club, one toString line per row.
     */
    public static List<String> getAllPlayersByClub(String club) {
        List<Player> dbResponse = AppDatabase.get(MyApplication.getContext()).playerDao()
                .getAllPlayersByClub(club);
        List<String> playerlist = new ArrayList<>();
        for (Player p : dbResponse) {
            playerlist.add(new PlayerObjects(p).toString());
        }
        return playerlist;
    }

    /**
     * String-form players of one nation, one toString line per row.
     */
    public static List<String> getAllPlayersByNation(String nation) {
        List<Player> dbResponse = AppDatabase.get(MyApplication.getContext()).playerDao()
                .getAllPlayersByNation(nation);
        List<String> playerlist = new ArrayList<>();
        for (Player p : dbResponse) {
            playerlist.add(new PlayerObjects(p).toString());
        }
        return playerlist;
    }

    /**
     * DAO list of club names for the nation and league filters.
     */
    public static List<String> getClubs(String nation, String league) {
        return AppDatabase.get(MyApplication.getContext())
                .playerDao().getClubs(nation, league);
    }

    /**
     * DAO list of league names for the nation and club filters.
     */
    public static List<String> getLeagues(String nation, String club) {
        return AppDatabase.get(MyApplication.getContext())
                .playerDao().getLeagues(nation, club);
    }

    /**
     * DAO list of card types for the nation and club filters.
     */
    public static List<String> getCardtype(String nation, String club) {
        return AppDatabase.get(MyApplication.getContext())
                .playerDao().getCardtype(nation, club);
    }


    /**
     * Price is the rating times a tier multiplier: below 75 times 15, 75 to 79 times 25, 80 to 84
     * times 50, 85 to 89 times 100, and 90 or more times 300. Examples: 74 gives 1110, 82 gives
     * 4100 and 90 gives 27000.
     */
    public static int getSellPrice(int rating) {
        if (rating < 75) return rating * 15;
        if (rating < 80) return rating * 25;
        if (rating < 85) return rating * 50;
        if (rating < 90) return rating * 100;
        return rating * 300;

    }

}
