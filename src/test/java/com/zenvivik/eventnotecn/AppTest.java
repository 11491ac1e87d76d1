package com.zenvivik.eventnotecn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivik.eventnotecn.ui.EditActivity;
import com.zenvivik.eventnotecn.ui.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Runs the app as a user would: MainActivity from the manifest, the real application and database,
 * taps and long presses on the lists, the dialogs' own buttons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Context mContext = RuntimeEnvironment.getApplication();
    protected ActivityController<MainActivity> mController;
    protected MainActivity mMain;

    protected MainActivity startMain() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = mController.get();
        idle();
        return mMain;
    }

    @After
    public void closeMain() {
        // MainActivity leaves the process-wide EventBus only when it is destroyed.
        if (mController != null) {
            mController.pause().stop().destroy();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected void showTab(int tab) {
        ((ViewPager) mMain.findViewById(R.id.notes_pager)).setCurrentItem(tab, false);
        idle();
    }

    /**
     * Creates a note on a notes tab through the fab and the editor, which it returns after save.
     */
    protected EditActivity newNoteOn(int tab, String title, String content) {
        showTab(tab);
        mMain.findViewById(R.id.fab).performClick();
        EditActivity edit = openStarted(mMain, EditActivity.class);
        ((EditText) edit.findViewById(R.id.edit_notes_title)).setText(title);
        ((EditText) edit.findViewById(R.id.edit_notes_content)).setText(content);
        edit.findViewById(R.id.fab).performClick();
        idle();
        return edit;
    }

    protected RecyclerView list(int recyclerId) {
        return (RecyclerView) mMain.findViewById(recyclerId);
    }

    protected static String rowText(RecyclerView list, int position, int textId) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(textId))
                .getText().toString();
    }

    /**
     * A tap, or with longPress a press held past the long-press timeout, on the row's middle.
     */
    protected static void touchRow(RecyclerView list, int position, boolean longPress) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Picks an entry of the long-press action list: 0 share, 1 copy, 2 delete, 3 delete all.
     */
    protected static void chooseAction(int which) {
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        actions.getListView().performItemClick(null, which, which);
        idle();
    }

    /**
     * Presses a button of the latest dialog: the app's own alerts or the framework's pickers.
     */
    protected static void pressDialogButton(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View pressed = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button);
        pressed.performClick();
        idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String snackbarText(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Runs the screen that was started for a result with the user's input, then hands its result
     * back to the activity that started it, as the system does.
     */
    protected static <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        T activity = Robolectric.buildActivity(screen, started.intent).setup().get();
        idle();
        return activity;
    }

    protected static void returnResult(Activity from, Activity screen) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        ShadowActivity shadow = shadowOf(screen);
        shadowOf(from).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static final int OK = DialogInterface.BUTTON_POSITIVE;
}
