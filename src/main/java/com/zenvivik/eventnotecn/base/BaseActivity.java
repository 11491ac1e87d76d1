/*
 * Shared base for the app's activities. In onCreate it opens the default, font and theme
 * preference stores, sets a Calligraphy default font when a non-default font is saved, and applies
 * the saved theme. attachBaseContext wraps the context so that font reaches inflated views.
 * setFonts and setTheme write the same stores, so a new choice fully applies the next time an
 * activity is created, although setTheme also recolours the given views at once. It also keeps an
 * Rx subscription bag released in onDestroy, a date-then-time picker chain that edits
 * mDateAndTime, and helpers that share, copy or delete notes and to-dos through the DAO utilities
 * and adapters.
 */
package com.zenvivik.eventnotecn.base;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zenvivik.eventnotecn.Constant;
import com.zenvivik.eventnotecn.R;
import com.zenvivik.eventnotecn.adapter.NotesAdapter;
import com.zenvivik.eventnotecn.adapter.TodoListAdapter;
import com.zenvivik.eventnotecn.dao.DAONotes;
import com.zenvivik.eventnotecn.dao.DAOTodoList;
import com.zenvivik.eventnotecn.utils.DaoNotesUtils;
import com.zenvivik.eventnotecn.utils.DaoTodoListUtils;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Subclasses must call super.onCreate before inflating their layout, or the saved theme and font
 * set up there won't reach their views.
 */
public class BaseActivity extends AppCompatActivity {

    protected static final String SAVE_COUNT_KEY = "SAVE_COUNT_KEY";
    protected static final int SAVE_MAX = 3;
    /**
     * 观察者
     */
    @NonNull
    private CompositeSubscription mSubscriptions;
    /**
     * 默认设置文档
     */
    protected SharedPreferences mSP;
    /**
     * 字体化文档
     */
    private SharedPreferences mFontsSharedPrefs;
    /**
     * 主题化文档
     */
    private SharedPreferences mThemeSharedPrefs;
    /**
     * calendar类实例化
     */
    protected Calendar mDateAndTime = Calendar.getInstance(Locale.CHINA);
    /**
     * Formats mDateAndTime for the toast shown after a time is picked.
     */
    protected DateFormat mFmtDateAndTime = DateFormat.getDateTimeInstance();
    /**
     * Receives the picked date. monthOfYear is zero-based, like Calendar.MONTH, so March arrives
     * as 2 and is stored unchanged. Only the date fields change here; the time dialog then opens,
     * so a pick always goes date first and time second.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mDateAndTime.set(Calendar.YEAR, year);
            mDateAndTime.set(Calendar.MONTH, monthOfYear);
            mDateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            startTimeSet();
        }
    };
    /**
     * Ends the chain by setting the hour (0–23, since the dialog is 24-hour) and the minute.
     * Seconds and milliseconds keep whatever the Calendar already held, and the combined value is
     * then toasted.
     */
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            mDateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mDateAndTime.set(Calendar.MINUTE, minute);
            Toast.makeText(BaseActivity.this, "" + mFmtDateAndTime.format(mDateAndTime.getTime()), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** observer */
        mSubscriptions = new CompositeSubscription();
        /**
         * SharedPreferences
         */
        mSP = PreferenceManager.getDefaultSharedPreferences(this);
        /**
         * 用户字体文档
         */
        mFontsSharedPrefs = getSharedPreferences("CUSTOM_FONTS", Context.MODE_PRIVATE);
        /**
         * 用户主题文档
         */
        mThemeSharedPrefs = getSharedPreferences("CUSTOM_THEME", Context.MODE_PRIVATE);
        /**
         * 全局字体
         */
        if (!isDefaultFonts()) {
            // Runs only when the saved font value is above 0. The builder gets the font file
            // chosen by loadFonts, reads per-view overrides from the fontPath attribute, and then
            // becomes the process-wide default. With the default font, nothing is configured here.
            CalligraphyConfig.Builder builder = new CalligraphyConfig.Builder();
            loadFonts(builder);
            builder.setFontAttrId(R.attr.fontPath);
            CalligraphyConfig.initDefault(builder.build());
        }
        // A theme set after views exist doesn't restyle them, so this must come before any layout
        // is inflated.
        loadTheme(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking: this report pairs with the onPause report below, so time on the
        // page is counted.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every subscription added through addSubscribe, so none keeps running after the
        // activity is gone.
        unsubscribed();
    }

    /**
     * 增加字体处理
     *
     * @param newBase context
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate. Wrapping here lets Calligraphy hook layout inflation for this
        // activity, so the default font configured in onCreate reaches its views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * activity滑动处理
     */
    protected void startActivityAnimLeftToRight() {
        // Call right after startActivity or finish; the override applies to the transition that
        // was just started.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    protected void finishActivityAnimRightToLeft() {
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }


    /**
     * 增加一个订阅者
     *
     * @param s 订阅者
     */
    protected void addSubscribe(Subscription s) {
        // A subscription that has already ended is not kept. Once unsubscribed() has run, the
        // composite stays unsubscribed, so later calls store nothing.
        if (!s.isUnsubscribed() && !mSubscriptions.isUnsubscribed()) {
            mSubscriptions.add(s);
        }
    }

    /**
     * 取消所有订阅
     */
    protected void unsubscribed() {
        // Guarded so a second call does nothing. After this, the composite can't hold new
        // subscriptions.
        if (!mSubscriptions.isUnsubscribed()) {
            mSubscriptions.unsubscribe();
            mSubscriptions.clear();
        }
    }

    /**
     * 邮件分享
     */
    protected void shareNotesByEmail(String title, String content) {
        // Sends plain text through a chooser titled "Send Email". Any app that accepts text/plain
        // is offered, not only mail clients.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(intent, "Send Email"));
    }

    /**
     * 分享app链接
     *
     * @param appStoreLink appStoreLink
     * @param shareLink    shareLink
     * @param failed       failed
     */
    protected void shareThisApp(String appStoreLink, String shareLink, String failed) {
        // appStoreLink becomes the shared text and the second argument becomes the chooser title.
        // failed is toasted when no activity can take the intent.
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, appStoreLink);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, shareLink));
        } catch (ActivityNotFoundException e) {
            // Define what your app should do if no activity can handle the
            // intent.
            Toast.makeText(this, failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打分
     *
     * @param appStoreLink appStoreLink
     * @param failed       failed
     */
    protected void rateThisApp(String appStoreLink, String failed) {
        try {
            // Opens appStoreLink in whatever app handles that URI; failed is toasted when none
            // does.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appStoreLink)));
        } catch (ActivityNotFoundException e) {
            // Define what your app should do if no activity can handle the
            // intent.
            Toast.makeText(this, failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 邮件反馈
     *
     * @param info 邮件反馈信息
     */
    protected void feedBackByEmail(String info) {
        // Opens a send screen with only the recipient list filled in, with no subject or body.
        // info is the message toasted when no app accepts the intent, not mail content.
        try {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{
                    "",
                    "feedback@mail.example",
            });
            email.setType("plain/text");
            startActivity(email);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示snackbar
     *
     * @param view view
     * @param text text
     */
    protected void showSnackBar(@NonNull View view, @NonNull String text) {
        // Null or empty text shows nothing. setDuration(3000) replaces LENGTH_SHORT, so the bar
        // stays for 3000 ms.
        if (!TextUtils.isEmpty(text)) {
            Snackbar.make(view, text, Snackbar.LENGTH_SHORT).setDuration(3000).show();
        }
    }

    /**
     * 两个对话框设定时间
     */
    protected void startDateSet() {
        // Opens the date dialog on the date now in mDateAndTime. Choosing a date chains to
        // startTimeSet through dateSetListener; cancelling leaves the Calendar as it was.
        new DatePickerDialog(this, dateSetListener, mDateAndTime.get(Calendar.YEAR), mDateAndTime.get(Calendar.MONTH),
                mDateAndTime.get(Calendar.DAY_OF_MONTH)).show();
    }


    protected void startTimeSet() {
        // 24-hour time dialog prefilled from mDateAndTime. Calling it on its own changes only the
        // time.
        new TimePickerDialog(this, timeSetListener, mDateAndTime.get(Calendar.HOUR_OF_DAY),
                mDateAndTime.get(Calendar.MINUTE), true).show();
    }

    /**
     * 字体风格选择
     *
     * @param fonts 字体类型
     */
    protected void setFonts(int fonts) {
        // Only 0 to 5 are stored; any other value leaves the saved font unchanged. The new font is
        // read on the next onCreate.
        switch (fonts) {
            case Constant.FONTS_RESTORE:
                // Each case writes its own constant under the key FONTS, the same key that
                // isDefaultFonts and loadFonts read.
                mFontsSharedPrefs.edit().putInt("FONTS", Constant.FONTS_RESTORE).apply();
                break;
            case Constant.FONTS_1_SELECT:
                mFontsSharedPrefs.edit().putInt("FONTS", Constant.FONTS_1_SELECT).apply();
                break;
            case Constant.FONTS_2_SELECT:
                mFontsSharedPrefs.edit().putInt("FONTS", Constant.FONTS_2_SELECT).apply();
                break;
            case Constant.FONTS_3_SELECT:
                mFontsSharedPrefs.edit().putInt("FONTS", Constant.FONTS_3_SELECT).apply();
                break;
            case Constant.FONTS_4_SELECT:
                mFontsSharedPrefs.edit().putInt("FONTS", Constant.FONTS_4_SELECT).apply();
                break;
            case Constant.FONTS_5_SELECT:
                mFontsSharedPrefs.edit().putInt("FONTS", Constant.FONTS_5_SELECT).apply();
                break;
        }
    }

    /**
     * 颜色风格选择
     *
     * @param theme   主题类型
     * @param toolbar toolbar
     * @param tab     tab
     * @param fab     fab
     */
    protected void setTheme(int theme, View toolbar, View tab, FloatingActionButton fab) {
        // Recolours now and saves the choice. Each case switches this activity's theme, repaints
        // the toolbar, tab, fab and status bar from the new colorPrimary, then stores the number
        // under THEME for loadTheme to read on the next onCreate.
        switch (theme) {
            case Constant.THEME_1_SELECT:
                // This calls the one-argument Activity.setTheme, not this four-argument overload,
                // so there is no recursion.
                setTheme(R.style.AppTheme1);
                applyTheme(toolbar, tab, fab);
                mThemeSharedPrefs.edit().putInt("THEME", Constant.THEME_1_SELECT).apply();
                break;
            case Constant.THEME_2_SELECT:
                setTheme(R.style.AppTheme2);
                applyTheme(toolbar, tab, fab);
                mThemeSharedPrefs.edit().putInt("THEME", Constant.THEME_2_SELECT).apply();
                break;
            case Constant.THEME_3_SELECT:
                setTheme(R.style.AppTheme3);
                applyTheme(toolbar, tab, fab);
                mThemeSharedPrefs.edit().putInt("THEME", Constant.THEME_3_SELECT).apply();
                break;
            case Constant.THEME_4_SELECT:
                setTheme(R.style.AppTheme4);
                applyTheme(toolbar, tab, fab);
                mThemeSharedPrefs.edit().putInt("THEME", Constant.THEME_4_SELECT).apply();
                break;
            case Constant.THEME_5_SELECT:
                setTheme(R.style.AppTheme5);
                applyTheme(toolbar, tab, fab);
                mThemeSharedPrefs.edit().putInt("THEME", Constant.THEME_5_SELECT).apply();
                break;
            case Constant.THEME_6_SELECT:
                setTheme(R.style.AppTheme6);
                applyTheme(toolbar, tab, fab);
                mThemeSharedPrefs.edit().putInt("THEME", Constant.THEME_6_SELECT).apply();
                break;
            case Constant.THEME_7_SELECT:
                setTheme(R.style.AppTheme7);
                applyTheme(toolbar, tab, fab);
                mThemeSharedPrefs.edit().putInt("THEME", Constant.THEME_7_SELECT).apply();
                break;
            case Constant.THEME_8_SELECT:
                setTheme(R.style.AppTheme8);
                applyTheme(toolbar, tab, fab);
                mThemeSharedPrefs.edit().putInt("THEME", Constant.THEME_8_SELECT).apply();
                break;
            case Constant.THEME_9_SELECT:
                setTheme(R.style.AppTheme9);
                applyTheme(toolbar, tab, fab);
                mThemeSharedPrefs.edit().putInt("THEME", Constant.THEME_9_SELECT).apply();
                break;
            default:
                // Any number without its own case gets the base AppTheme and stores -1, the same
                // value loadTheme reads when THEME was never written.
                setTheme(R.style.AppTheme);
                applyTheme(toolbar, tab, fab);
                mThemeSharedPrefs.edit().putInt("THEME", -1).apply();
                break;
        }
    }

    /**
     * 颜色风格选择主界面
     *
     * @param toolbar toolbar
     * @param tab     tab
     * @param fab     fab
     */
    protected void applyTheme(View toolbar, View tab, FloatingActionButton fab) {
        TypedValue background = new TypedValue();
        Resources.Theme theme = getTheme();
        // With resolveRefs set to true, colorPrimary is followed to its colour resource, so
        // resourceId names that resource. The views below are painted from resourceId, so
        // colorPrimary has to point at a resource rather than hold a literal colour.
        theme.resolveAttribute(R.attr.colorPrimary, background, true);
        // handle toolbar
        if (toolbar != null) {
            toolbar.setBackgroundResource(background.resourceId);
        }
        if (tab != null) {
            // handle tabs
            tab.setBackgroundResource(background.resourceId);
        }
        // Each of the three views may be null and is then skipped. The fab is tinted through a
        // colour state list built from the same resource.
        if (fab != null) {
            fab.setBackgroundTintList(getResources().getColorStateList(background.resourceId));
        }
        // handle status bar
        TypedValue typedValueStatusBarColor = new TypedValue();
        theme.resolveAttribute(R.attr.colorPrimary, typedValueStatusBarColor, true);
        // The status bar takes the resolved colour value from data, not a resource id.
        StatusBarUtil.setColor(this, typedValueStatusBarColor.data);
    }

    /**
     * 颜色风格选择前期处理
     *
     * @param context 上下文
     */
    protected void loadTheme(Context context) {
        // Reads -1 when THEME has never been written; setTheme's default case stores the same -1.
        int theme = mThemeSharedPrefs.getInt("THEME", -1);
        loadTheme(context, theme);
    }

    /**
     * Maps a stored theme number to its style and sets it on context. Any number without a case
     * gets AppTheme.
     */
    private void loadTheme(Context context, int theme) {
        switch (theme) {
            case Constant.THEME_1_SELECT:
                context.setTheme(R.style.AppTheme1);
                break;
            case Constant.THEME_2_SELECT:
                context.setTheme(R.style.AppTheme2);
                break;
            case Constant.THEME_3_SELECT:
                context.setTheme(R.style.AppTheme3);
                break;
            case Constant.THEME_4_SELECT:
                context.setTheme(R.style.AppTheme4);
                break;
            case Constant.THEME_5_SELECT:
                context.setTheme(R.style.AppTheme5);
                break;
            case Constant.THEME_6_SELECT:
                context.setTheme(R.style.AppTheme6);
                break;
            case Constant.THEME_7_SELECT:
                context.setTheme(R.style.AppTheme7);
                break;
            case Constant.THEME_8_SELECT:
                context.setTheme(R.style.AppTheme8);
                break;
            case Constant.THEME_9_SELECT:
                context.setTheme(R.style.AppTheme9);
                break;
            default:
                context.setTheme(R.style.AppTheme);
                break;
        }
    }

    /**
     * 是否为默认字体
     */
    private boolean isDefaultFonts() {
        // A missing key reads as 0. Zero or any negative value counts as the default font, and
        // onCreate then skips the Calligraphy setup.
        return mFontsSharedPrefs.getInt("FONTS", 0) <= 0;
    }

    /**
     * 风格字体选择模式
     *
     * @param builder builder
     */
    protected void loadFonts(CalligraphyConfig.Builder builder) {
        // Maps the saved number to a font file in the app's fonts asset folder. FONTS_RESTORE and
        // any number without its own case use OpenSans-Light.
        int fonts = mFontsSharedPrefs.getInt("FONTS", 0);
        switch (fonts) {
            case Constant.FONTS_RESTORE:
            default:
                builder.setDefaultFontPath("fonts/OpenSans-Light.ttf");
                break;
            case Constant.FONTS_1_SELECT:
                builder.setDefaultFontPath("fonts/Roboto-Light.ttf");
                break;
            case Constant.FONTS_2_SELECT:
                builder.setDefaultFontPath("fonts/CarroisGothic-Regular.ttf");
                break;
            case Constant.FONTS_3_SELECT:
                builder.setDefaultFontPath("fonts/Cousine-Regular.ttf");
                break;
            case Constant.FONTS_4_SELECT:
                builder.setDefaultFontPath("fonts/MonospaceTypewriter.ttf");
                break;
        }
    }

    /**
     * 删除一个笔记
     *
     * @param adapter adapter
     * @param p       int 位置
     * @param mNote   DAONotes
     */
    protected void deleteCurrentNote(NotesAdapter adapter, int p, DAONotes mNote) {
        // Deletes the database row first, then removes position p from the list. p must be mNote's
        // position in this adapter.
        DaoNotesUtils.DAODelete(this, mNote);
        adapter.removeNotes(p);
    }

    /**
     * 删除全部的笔记
     *
     * @param adapter adapter
     */
    protected void deleteAllNote(NotesAdapter adapter) {
        // Empties the list, then wipes the notes table.
        adapter.deleteAll();
        DaoNotesUtils.DAODeleteAll(this);
    }

    /**
     * 删除代办事项一个笔记
     */
    protected void deleteCurrentTodoList(TodoListAdapter mListAdapter, int position, DAOTodoList daoTodoList) {
        // Deletes the to-do row, then removes the given position from the list; position must be
        // daoTodoList's place in mListAdapter.
        DaoTodoListUtils.DAODelete(this, daoTodoList);
        mListAdapter.removeTodoList(position);
    }

    /**
     * 删除代办事项全部的笔记
     *
     * @param mListAdapter mListAdapter
     */
    protected void deleteAllTodoList(TodoListAdapter mListAdapter) {
        // Empties the to-do list, then wipes the to-do table.
        mListAdapter.deleteAll();
        DaoTodoListUtils.DAODeleteAll(this);
    }

    /**
     * Share note
     *
     * @param info 信息
     */
    protected void shareNotes(DAONotes info) {
        // The text is the title label and title, then a CRLF line break, then the content label
        // and content. For example, title "A" and content "B" give the title label, "A", a new
        // line, the content label, then "B".
        String shareContent = getResources().getString(com.zenvivik.eventnotecn.R.string.copy_notes_or_todo_title) + info
                .getNoteTitle() + "\r\n" + getResources().getString(R.string.copy_notes_or_todo_content) + info
                .getNoteContent();
        shareNotesOrTodo(shareContent);
    }

    /**
     * share todo
     *
     * @param info 待办事项
     */
    protected void shareTodoList(DAOTodoList info) {
        // A to-do has only a title, so it is shared after the content label alone.
        String shareContent = getResources().getString(com.zenvivik.eventnotecn.R.string.copy_notes_or_todo_content) +
                info.getTodoListTitle();
        shareNotesOrTodo(shareContent);
    }

    /**
     * copy to clipBoard
     *
     * @param view view
     * @param note note
     */
    protected void copyNoteToClipBoard(View view, DAONotes note) {
        // The note's content must not be null, because the private overload trims it.
        copyNoteToClipBoard(view, note.getNoteTitle(), note.getNoteContent());
    }

    /**
     * copy to clipBoard
     *
     * @param view     view
     * @param todoList todoList
     */
    protected void copyTodoListToClipBoard(View view, DAOTodoList todoList) {
        copyNoteToClipBoard(view, todoList.getTodoListTitle(), todoList.getTodoListTitle());
    }

    /**
     * copy to clipBoard
     */
    private void copyNoteToClipBoard(View view, String title, String content) {
        // The clipboard text is the title label, title, content label and trimmed content joined
        // with no separator. A snackbar on view then confirms the copy.
        ClipboardManager cmb = (ClipboardManager) getSystemService(
                Context.CLIPBOARD_SERVICE);
        cmb.setText(getResources().getString(com.zenvivik.eventnotecn.R.string
                .copy_notes_or_todo_title) + title + getResources().getString(com.zenvivik.eventnotecn.R.string
                .copy_notes_or_todo_content) + content.trim());
        showSnackBar(view, getResources().getString(com.zenvivik.eventnotecn.R.string.copy_notes_or_todo_hint));
    }


    private void shareNotesOrTodo(String shareContent) {
        // Shared by shareNotes and shareTodoList. It sends shareContent as plain text through a
        // chooser titled share_notes_title and toasts share_fail when no activity can handle it.
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getResources().getString(com.zenvivik.eventnotecn.R.string
                    .share_notes_title)));
        } catch (ActivityNotFoundException e) {
            // Define what your app should do if no activity can handle the
            // intent.
            Toast.makeText(this, getResources().getString(com.zenvivik.eventnotecn.R.string.share_fail),
                    Toast
                            .LENGTH_SHORT).show();
        }
    }
}
