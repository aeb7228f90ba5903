/*
 * Robolectric tests of the card creator, from search to saved card. Each test first makes a
 * profile with NewProfile.create, which also waits for the seeded player database. It then builds
 * each screen from the intent the previous one started, read through next, as the app would hand
 * it on. The search, choose, selected and text helpers drive the views. The shared TinyDB reads
 * the stored XP and custom players, to check what creating and saving a card write.
 */
package com.gmail.developers.nico.futseasons18.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.NewProfile;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CardCreatorTest {

    /**
     * Reads the same preferences the screens write, so a test can compare "myXP" before and after
     * a step, or look for the "customPlayers" key.
     */
    private final TinyDB tinyDB = new TinyDB(MyApplication.getContext());

    @Test
    public void aBasePlayerIsFoundByNameAndFiltersAndOpensInTheEditor() throws Exception {
        // Needed even for a plain search, since the results come from the seeded database.
        NewProfile.create();
        FUTSeasons19 home = Robolectric.buildActivity(FUTSeasons19.class).setup().get();
        home.findViewById(R.id.home_card_creator).performClick();
        // The creator gets the intent that the click on the home screen started, not a blank one.
        CardCreator creator = Robolectric.buildActivity(CardCreator.class, next(home)).setup().get();

        // Four players are called Janus; three of them are Liverpool's English LWB.
        assertEquals(4, search(creator, "Janus").getCount());
        // The filters are set by their shown text; searching the same name again after all four
        // must cut the four matches down to three.
        choose(creator, R.id.posspin, "LWB");
        choose(creator, R.id.leagespin, "Premier League");
        choose(creator, R.id.ratingspin, "Liverpool");
        choose(creator, R.id.nationspin, "England");
        Adapter found = search(creator, "Janus");
        assertEquals(3, found.getCount());
        // Item 0 is expected to be the 93-rated card, so the results are expected best first.
        PlayerObjects best = (PlayerObjects) found.getItem(0);
        assertEquals("Janus Dunadoux", best.getFullName());
        assertEquals("93", best.rating);

        ((GridView) creator.findViewById(R.id.results)).performItemClick(null, 0, 0);
        // Tapping item 0 must open the editor already filled in with that card's rating, stats and
        // spinner choices.
        CardCreator_real editor = Robolectric.buildActivity(CardCreator_real.class, next(creator)).setup().get();
        assertEquals("93", text(editor, R.id.rating_overall));
        assertEquals(best.PAC, text(editor, R.id.pace));
        assertEquals("LWB", selected(editor, R.id.posspin));
        assertEquals("Liverpool", selected(editor, R.id.ratingspin));
    }

    @Test
    public void aSearchThatFindsNobodySaysSo() throws Exception {
        NewProfile.create();
        CardCreator creator = Robolectric.buildActivity(CardCreator.class).setup().get();
        // A name with no match gives the no-player toast and hides the results grid instead of
        // showing an empty one.
        search(creator, "Nobodyhere");
        assertEquals(creator.getString(R.string.noplayer_found), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, creator.findViewById(R.id.results).getVisibility());
    }

    @Test
    public void aCardWithAnEmptyFieldIsRefused() throws Exception {
        NewProfile.create();
        int xp = tinyDB.getInt("myXP");
        CardCreator_real editor = openEditor("Dunadoux");
        ((EditText) editor.findViewById(R.id.shooting)).setText("");
        // With one stat empty, create is refused: the toast shows, no XP is added and no card
        // image appears. The save that follows must not write the "customPlayers" key at all.
        editor.findViewById(R.id.create_card).performClick();
        assertEquals("MAKE SURE ALL FIELDS ARE FILLED IN!", ShadowToast.getTextOfLatestToast());
        assertEquals(xp, tinyDB.getInt("myXP"));
        assertEquals(View.GONE, editor.findViewById(R.id.results).getVisibility());
        editor.findViewById(R.id.save_card).performClick();
        assertFalse(tinyDB.preferences.contains("customPlayers"));
    }

    @Test
    public void anEditedCardIsCreatedSavedAndListed() throws Exception {
        NewProfile.create();
        int xp = tinyDB.getInt("myXP");
        CardCreator_real editor = openEditor("Dunadoux");
        ((EditText) editor.findViewById(R.id.rating_overall)).setText("99");
        ((EditText) editor.findViewById(R.id.pace)).setText("98");
        choose(editor, R.id.posspin, "ST");
        choose(editor, R.id.nationspin, "Austria");
        choose(editor, R.id.leagespin, "Serie A");
        choose(editor, R.id.ratingspin, "Juventus");
        choose(editor, R.id.cardtype, "tots");
        // A card that is created adds 200 XP and shows a bitmap of the card in the results view.
        editor.findViewById(R.id.create_card).performClick();
        assertEquals(xp + 200, tinyDB.getInt("myXP"));
        assertTrue(((ImageView) editor.findViewById(R.id.results)).getDrawable() instanceof BitmapDrawable);

        // The save stores the card's text form as the key of the "customPlayers" map;
        // PlayerObjects(String) reads it back, so each edited field must survive the round trip.
        editor.findViewById(R.id.save_card).performClick();
        assertEquals("JANUS DUNADOUX SAVED TO CUSTOM PLAYERS", ShadowToast.getTextOfLatestToast());
        HashMap<String, Boolean> custom = tinyDB.getMyClubPlayers("customPlayers");
        assertEquals(1, custom.size());
        PlayerObjects card = new PlayerObjects(custom.keySet().iterator().next());
        assertEquals("99 98 ST Austria Serie A Juventus tots", card.rating + " " + card.PAC + " "
                + card.position + " " + card.nation + " " + card.league + " " + card.club + " " + card.cardType);
        // Saving also starts a screen that gets the same text as its "saved_player" extra.
        assertEquals(card.toString(), next(editor).getStringExtra("saved_player"));

        // A new creator must list the saved card, equal to the one read back, under its custom
        // players.
        CardCreator creator = Robolectric.buildActivity(CardCreator.class).setup().get();
        creator.findViewById(R.id.custom_players).performClick();
        assertEquals(View.VISIBLE, creator.findViewById(R.id.custom_layout).getVisibility());
        Adapter saved = ((GridView) creator.findViewById(R.id.custom_cards_full)).getAdapter();
        assertEquals(1, saved.getCount());
        assertEquals(card, saved.getItem(0));
    }

    @Test
    public void aSavedCardOpensAndLeadsBackToTheCreator() throws Exception {
        NewProfile.create();
        CardCreator_real editor = openEditor("Morankelm");
        // The card is created unchanged and saved, so the custom list holds exactly one card.
        editor.findViewById(R.id.create_card).performClick();
        editor.findViewById(R.id.save_card).performClick();
        CardCreator creator = Robolectric.buildActivity(CardCreator.class).setup().get();
        creator.findViewById(R.id.custom_players).performClick();
        ((GridView) creator.findViewById(R.id.custom_cards_full)).performItemClick(null, 0, 0);
        Intent open = next(creator);
        assertEquals(SavedCustomCard.class.getName(), open.getComponent().getClassName());

        SavedCustomCard shown = Robolectric.buildActivity(SavedCustomCard.class, open).setup().get();
        BitmapDrawable card = (BitmapDrawable) ((ImageView) shown.findViewById(R.id.saved_card)).getDrawable();
        // The saved card is drawn 540 pixels wide.
        assertEquals(540, card.getBitmap().getWidth());
        shown.findViewById(R.id.back_to_card_creator).performClick();
        assertEquals(CardCreator.class.getName(), next(shown).getComponent().getClassName());
    }

    /** Searches a name in the card creator and opens the best player found in the editor. */
    private static CardCreator_real openEditor(String name) {
        // Opens whichever player the search lists first.
        CardCreator creator = Robolectric.buildActivity(CardCreator.class).setup().get();
        search(creator, name);
        ((GridView) creator.findViewById(R.id.results)).performItemClick(null, 0, 0);
        return Robolectric.buildActivity(CardCreator_real.class, next(creator)).setup().get();
    }

    private static Adapter search(CardCreator creator, String name) {
        ((EditText) creator.findViewById(R.id.nameEdit)).setText(name);
        creator.findViewById(R.id.searchPlayers).performClick();
        GridView results = creator.findViewById(R.id.results);
        return results.getAdapter();
    }

    private static void choose(Activity activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        // Starts at 1, so position 0 is never chosen. Idling the main looper lets the work of the
        // selection run before the next step, and an item not offered fails the test.
        for (int i = 1; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    private static String selected(Activity activity, int spinnerId) {
        return ((Spinner) activity.findViewById(spinnerId)).getSelectedItem().toString();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper first, so a click that posts its work has started its screen before
     * the next started intent is read.
     */
    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
