package com.gmail.developers.nico.futseasons18;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.gmail.developers.nico.futseasons18.activity.ChooseBadgeActivity;
import com.gmail.developers.nico.futseasons18.activity.CreateProfileActivity;
import com.gmail.developers.nico.futseasons18.activity.FUTSeasons19;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Makes a profile as a user does on a first start: a club name and a formation (long press on
 * formation button formationButton, or a tap and its pitch preview), a crest chosen on the badge
 * screen, then on to home.
 */
public final class NewProfile {

    private NewProfile() {
    }

    public static void create() throws Exception {
        create("Test FC", R.id.fourfourtwo);
    }

    public static void create(String clubName, int formationButton) throws Exception {
        create(clubName, formationButton, false);
    }

    /** Returns the first profile screen, where the formation was chosen. */
    public static CreateProfileActivity create(String clubName, int formationButton, boolean tap) throws Exception {
        // Each profile starts from a fresh, fully seeded database.
        SeededDatabase.open();
        ActivityController<CreateProfileActivity> first = Robolectric.buildActivity(CreateProfileActivity.class).setup();
        CreateProfileActivity profile = first.get();
        ((EditText) profile.findViewById(R.id.editText)).setText(clubName);
        profile.findViewById(R.id.chooseformation).performClick();
        if (tap) {
            profile.findViewById(formationButton).performClick();
            // Idles a second so the preview's posted steps run before the badge button is pressed.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } else {
            profile.findViewById(formationButton).performLongClick();
        }
        profile.findViewById(R.id.choosebadgebutton).performClick();
        Intent badges = shadowOf(profile).getNextStartedActivity();
        // The badge intent is taken first. Then the first screen is sent to the background, as a
        // real launch would do.
        first.pause().stop();

        ChooseBadgeActivity badge = Robolectric.buildActivity(ChooseBadgeActivity.class, badges).setup().get();
        // A long press on a crest starts the profile screen again; it is rebuilt from the badge
        // screen's started intent.
        badge.findViewById(R.id.crest_chelsea).performLongClick();

        CreateProfileActivity again = Robolectric.buildActivity(CreateProfileActivity.class,
                shadowOf(badge).getNextStartedActivity()).setup().get();
        again.findViewById(R.id.gotomainactivity).performClick();
        assertEquals(FUTSeasons19.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The first screen is returned, not the one reopened from the badge screen.
        return profile;
    }
}
