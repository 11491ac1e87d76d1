/*
 * Drives the main screen's navigation drawer through its menu actions and checks what each one
 * leaves behind. The theme chooser recolours the screen while it stays open and keeps its choice
 * in the CUSTOM_THEME preferences, which screens read when they are built. The font chooser keeps
 * its choice in CUSTOM_FONTS, sets Calligraphy's default font and rebuilds the main screen. Share,
 * rate and feedback are checked by the intents they start. Each helper that acts on the screen
 * ends with idle() so that posted work has run before the next assertion.
 */
package com.zenvivik.eventnotecn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenvivik.eventnotecn.dao.DAONotes;
import com.zenvivik.eventnotecn.ui.EditActivity;
import com.zenvivik.eventnotecn.utils.DaoNotesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * The drawer's theme and font choosers, sharing and rating the app, feedback.
 */
public class DrawerTest extends AppTest {

    /**
     * Fires the menu item the way a tap on it would, without the drawer having to be open, then
     * idles so whatever the item posts, such as adding a chooser fragment, has run.
     */
    private void chooseInDrawer(int itemId) {
        ((NavigationView) mMain.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /**
     * Choosers are found by fragment tag, "theme" or "fonts"; with no such fragment the lookup
     * gives null and this throws instead of returning.
     */
    private Dialog chooser(String tag) {
        return ((DialogFragment) mMain.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static void press(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        idle();
    }

    /**
     * Resolves a colour resource to its ARGB value so it compares by value with drawable, tint and
     * status bar colours.
     */
    private int color(int colorId) {
        return ContextCompat.getColor(mContext, colorId);
    }

    /**
     * Assumes the toolbar background is a plain ColorDrawable; any other drawable throws
     * ClassCastException here.
     */
    private static int toolbarColor(Activity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor();
    }

    /**
     * Reads 0 when no theme is stored; restore writes -1 and a colour button writes its own
     * number.
     */
    private int storedTheme() {
        return mContext.getSharedPreferences("CUSTOM_THEME", Context.MODE_PRIVATE).getInt("THEME", 0);
    }

    @Test
    public void themeChoiceRecoloursAtOnceAndEveryScreenOpensInIt() {
        startMain();
        chooseInDrawer(R.id.nav_theme);
        Dialog themes = chooser("theme");
        // Picking a colour applies it at once to the toolbar, tab bar, button tint and status bar
        // and stores 3, while the dialog is still showing.
        press(themes, R.id.theme_color_3);

        int red = color(R.color.theme3_primary);
        assertEquals(red, toolbarColor(mMain));
        assertEquals(red, ((ColorDrawable) mMain.findViewById(R.id.notes_tab).getBackground()).getColor());
        assertEquals(red, ((FloatingActionButton) mMain.findViewById(R.id.fab)).getBackgroundTintList()
                .getDefaultColor());
        assertEquals(red, mMain.getWindow().getStatusBarColor());
        assertTrue(themes.isShowing());
        assertEquals(3, storedTheme());

        // setup() runs the lifecycle through resume, so a screen built after the choice shows the
        // colour with no further step.
        EditActivity next = Robolectric.buildActivity(EditActivity.class).setup().get();
        assertEquals(red, toolbarColor(next));
    }

    @Test
    public void cancelGoesBackToTheOpeningThemeAndRestoreToAppTheme() {
        // commit() writes at once, so theme 2 is stored before the main screen reads it while
        // starting.
        mContext.getSharedPreferences("CUSTOM_THEME", Context.MODE_PRIVATE).edit().putInt("THEME", 2).commit();
        startMain();
        assertEquals(color(R.color.theme2_primary), toolbarColor(mMain));

        chooseInDrawer(R.id.nav_theme);
        Dialog themes = chooser("theme");
        press(themes, R.id.theme_color_7);
        assertEquals(color(R.color.theme7_primary), toolbarColor(mMain));
        // Cancelling after previewing theme 7 leaves both the colour and the stored value at the
        // opening theme 2.
        press(themes, R.id.btn_cancel);
        assertFalse(themes.isShowing());
        assertEquals(color(R.color.theme2_primary), toolbarColor(mMain));
        assertEquals(2, storedTheme());

        chooseInDrawer(R.id.nav_theme);
        // Restore goes back to the app's own primary colour and stores -1.
        press(chooser("theme"), R.id.btn_restore);
        assertEquals(color(R.color.colorPrimary), toolbarColor(mMain));
        assertEquals(-1, storedTheme());
    }

    @Test
    public void fontChoiceIsStoredAndTheRebuiltScreenUsesIt() {
        DaoNotesUtils.DAOInsert(mContext, new DAONotes(null, "Garden", "roses", "t", "t", Constant.NOTES_TYPE_LIFE));
        startMain();
        Activity before = mMain;
        chooseInDrawer(R.id.nav_fonts);
        press(chooser("fonts"), R.id.custom_fonts_2);

        assertEquals(2, mContext.getSharedPreferences("CUSTOM_FONTS", Context.MODE_PRIVATE).getInt("FONTS", 0));
        // The font choice replaced the main activity, so mMain is taken again from the controller;
        // the old reference points at the screen that was replaced.
        mMain = mController.get();
        assertNotSame(before, mMain);
        String font = "fonts/CarroisGothic-Regular.ttf";
        assertEquals(font, CalligraphyConfig.get().getFontPath());
        showTab(1);
        TextView title = list(R.id.recycler_life_notes).getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.notes_title);
        // assertSame relies on TypefaceUtils.load handing back the typeface it cached for that
        // path.
        assertSame(TypefaceUtils.load(mMain.getAssets(), font), title.getTypeface());

        // The rebuilt screen still adds new notes to its tabs.
        returnResult(mMain, newNoteOn(1, "Trip", "sea"));
        // The new note shows at the head of the Life list, above the stored one.
        assertEquals("Trip", rowText(list(R.id.recycler_life_notes), 0, R.id.notes_title));
    }

    @Test
    public void fifthFontButtonStoresAndUsesTheFifthFont() {
        startMain();
        chooseInDrawer(R.id.nav_fonts);
        press(chooser("fonts"), R.id.custom_fonts_5);

        assertEquals(5, mContext.getSharedPreferences("CUSTOM_FONTS", Context.MODE_PRIVATE).getInt("FONTS", 0));
        assertEquals("fonts/OpenSans-Light.ttf", CalligraphyConfig.get().getFontPath());
    }

    @Test
    public void drawerSharesRatesAndSendsFeedback() {
        startMain();
        Toolbar toolbar = mMain.findViewById(R.id.toolbar);
        // The navigation button has no id to find it by, so every ImageButton child of the toolbar
        // is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = mMain.findViewById(R.id.drawer_layout);
        // The drawer slides on frames, which nothing here draws: step it as the frames would.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        chooseInDrawer(R.id.nav_share);
        // Share starts a chooser titled with share_apk_title that wraps an intent carrying the
        // store link as its text.
        Intent chooser = nextStarted(mMain);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(string(R.string.share_apk_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(string(R.string.apk_store_link), share.getStringExtra(Intent.EXTRA_TEXT));

        chooseInDrawer(R.id.nav_rate);
        // Rate opens the store link directly as view data.
        Intent rate = nextStarted(mMain);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(string(R.string.apk_store_link), rate.getDataString());

        chooseInDrawer(R.id.nav_feedback);
        // Feedback starts a send intent whose recipient list holds the feedback address.
        Intent feedback = nextStarted(mMain);
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertTrue(Arrays.asList(feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)).contains("feedback@mail.example"));
    }
}
