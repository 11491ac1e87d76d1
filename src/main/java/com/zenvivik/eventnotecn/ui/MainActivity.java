/*
 * Routes the user's actions to storage and to the tab fragments. The fab opens the to-do screen or
 * the note editor for a result. onActivityResult builds the entity from the returned extras,
 * inserts it through the Dao utilities and, only if that succeeds, hands it to the fragment of the
 * matching tab. Long presses arrive as DataEvents on the EventBus while the activity is
 * registered, between onCreate and onDestroy, and open an action list whose deletes pass through a
 * confirm dialog. mFragments maps each tab index to its live fragment, and every one of these
 * paths reads it.
 */
package com.zenvivik.eventnotecn.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvivik.eventnotecn.Constant;
import com.zenvivik.eventnotecn.R;
import com.zenvivik.eventnotecn.adapter.NotesAdapter;
import com.zenvivik.eventnotecn.adapter.TodoListAdapter;
import com.zenvivik.eventnotecn.base.BaseActivity;
import com.zenvivik.eventnotecn.dao.DAONotes;
import com.zenvivik.eventnotecn.dao.DAOTodoList;
import com.zenvivik.eventnotecn.dialog.FontsChooserDialog;
import com.zenvivik.eventnotecn.dialog.ThemeChooserDialog;
import com.zenvivik.eventnotecn.event.DataEvents;
import com.zenvivik.eventnotecn.utils.DaoNotesUtils;
import com.zenvivik.eventnotecn.utils.DaoTodoListUtils;
import com.zenvivik.eventnotecn.utils.TimeUtils;
import com.zenvivik.eventnotecn.widgets.LifeNotesFragment;
import com.zenvivik.eventnotecn.widgets.OtherNotesFragment;
import com.zenvivik.eventnotecn.widgets.StudyNotesFragment;
import com.zenvivik.eventnotecn.widgets.TodoListFragment;
import com.zenvivik.eventnotecn.widgets.WorkNotesFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The start: five tabs (to-do, life, work, study, plan) in a pager, the fab that creates an entry
 * on the current tab, the long-press actions of the entries and the drawer.
 */
public class MainActivity extends BaseActivity {

    /**
     * Tab indices; they must match the order of the titles in setupViews, of NOTE_TYPES and of
     * mFragments, because all three are indexed by these values.
     */
    private static final int TODO_TAB = 0;
    private static final int LIFE_TAB = 1;
    private static final int WORK_TAB = 2;
    private static final int STUDY_TAB = 3;
    private static final int PLAN_TAB = 4;
    /**
     * Note type of each tab; the to-do tab holds no notes.
     */
    private static final String[] NOTE_TYPES = {null, Constant.NOTES_TYPE_LIFE, Constant.NOTES_TYPE_WORK,
            Constant.NOTES_TYPE_STUDY, Constant.NOTES_TYPE_OTHER};

    /**
     * Filled by ButterKnife.bind in onCreate, so these fields stay non-private and are null before
     * that call.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.notes_tab)
    TabLayout mTabLayout;
    @BindView(R.id.fab)
    FloatingActionButton mEditFab;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView mNavView;
    @BindView(R.id.notes_pager)
    ViewPager mPager;
    @BindView(R.id.banner_container)
    RelativeLayout mBannerContainer;

    /**
     * String resources injected by the same bind call; the five tab titles feed the pager, the
     * rest go to snackbars, dialogs and the drawer's share and rate actions.
     */
    @BindString(R.string.tab_title_todo)
    String mTodoTitle;
    @BindString(R.string.tab_title_life)
    String mLifeTitle;
    @BindString(R.string.tab_title_work)
    String mWorkTitle;
    @BindString(R.string.tab_title_study)
    String mStudyTitle;
    @BindString(R.string.tab_title_plan)
    String mPlanTitle;
    @BindString(R.string.no_ops)
    String mNoOps;
    @BindString(R.string.insert_error)
    String mInsertError;
    @BindString(R.string.share_apk_title)
    String mShareLink;
    @BindString(R.string.apk_store_link)
    String mAppStoreLink;
    @BindString(R.string.share_failed)
    String mShareFailed;
    @BindString(R.string.dialog_title)
    String mDialogTitle;
    @BindString(R.string.dialog_delete_info)
    String mDialogDeleteCurrent;
    @BindString(R.string.dialog_delete_all_info)
    String mDialogDeleteAll;
    @BindString(R.string.dialog_agree)
    String mDialogAgree;
    @BindString(R.string.dialog_disagree)
    String mDialogDisagree;

    /**
     * The pager's fragments by tab; after a rebuild, the ones the fragment manager restored.
     */
    private final Fragment[] mFragments = {TodoListFragment.getInstance(), LifeNotesFragment.getInstance(),
            WorkNotesFragment.getInstance(), StudyNotesFragment.getInstance(), OtherNotesFragment.getInstance()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the ids are looked up in the layout just
        // set, and precede setupViews, which uses the bound views and strings.
        ButterKnife.bind(this);
        setupViews();
        // Registered only once the pager and its fragments exist, because onDataEvent reaches into
        // them; onDestroy unregisters so the process-wide bus stops delivering to this instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupViews() {
        setSupportActionBar(mToolbar);
        applyTheme(mToolbar, mTabLayout, mEditFab);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();
        mNavView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The drawer closes whether or not the item is handled; the returned value tells
                // NavigationView whether to show the item as selected.
                mDrawerLayout.closeDrawer(GravityCompat.START);
                return onDrawerItem(item.getItemId());
            }
        });

        // Same order as the tab constants, so titles[i] labels the page that mFragments[i] fills.
        final String[] titles = {mTodoTitle, mLifeTitle, mWorkTitle, mStudyTitle, mPlanTitle};
        // Every tab stays alive, so a result or a delete-all can reach any of them.
        mPager.setOffscreenPageLimit(titles.length - 1);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls this only when the fragment manager has no fragment for the
                // position yet.
                return mFragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super returns either the fragment the manager restored or the one from getItem.
                // Storing it keeps the getters below on the fragment that is actually attached,
                // not on a fresh instance that never got a view.
                mFragments[position] = (Fragment) super.instantiateItem(container, position);
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Creates one tab per page, labelled from getPageTitle, and keeps the tab selection and
        // the pager in step.
        mTabLayout.setupWithViewPager(mPager);
    }

    /**
     * On the to-do tab a new to-do, on a notes tab a new note of that tab.
     */
    @OnClick(R.id.fab)
    public void editNotes(FloatingActionButton fab) {
        // Tab 0 opens the to-do screen and every other tab opens the note editor; the note's type
        // is not fixed here but when the result comes back.
        if (mPager.getCurrentItem() == TODO_TAB) {
            startActivityForResult(new Intent(this, TodoListActivity.class),
                    Constant.CREATE_NEW_TODO_LIST_REQUEST_CODE);
        } else {
            Intent intent = new Intent(this, EditActivity.class);
            // The create request code is also sent as the extra's value, so the editor receives
            // the same code the result will carry.
            intent.putExtra(Constant.NOTES_CREATE_NEW_KEY, Constant.CREATE_NEW_NOTE_REQUEST_CODE);
            startActivityForResult(intent, Constant.CREATE_NEW_NOTE_REQUEST_CODE);
        }
        startActivityAnimLeftToRight();
    }

    /**
     * super hands the fragments their own edit results; the two create requests are handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one that returns no intent creates nothing; both create paths
        // below read every field from data, so they need it non-null.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == Constant.CREATE_NEW_NOTE_REQUEST_CODE) {
            createNote(data);
        } else if (requestCode == Constant.CREATE_NEW_TODO_LIST_REQUEST_CODE) {
            createTodoList(data);
        }
    }

    private void createNote(Intent data) {
        // The type comes from the tab shown when the result arrives. For example, with tab 2
        // showing, NOTE_TYPES[2] gives the work type and the switch below adds the note to the
        // work fragment.
        int tab = mPager.getCurrentItem();
        // Only the creation time is stamped here; title, content and modify time all come from the
        // editor's result.
        DAONotes note = new DAONotes(null, data.getStringExtra(Constant.NOTES_TITLE_KEY),
                data.getStringExtra(Constant.NOTES_CONTENT_KEY), TimeUtils.getCurrentTime(mNoOps),
                data.getStringExtra(Constant.NOTES_MODIFY_TIME_KEY), NOTE_TYPES[tab]);
        // The insert runs before any list change, so a constraint failure, such as a second note
        // with the same UNIQUE title, shows a snackbar and returns with no list touched.
        try {
            DaoNotesUtils.DAOInsert(this, note);
        } catch (SQLiteConstraintException e) {
            showSnackBar(mEditFab, mInsertError);
            return;
        }
        // Each notes tab has its own fragment and setter, so the note goes only into the list of
        // the tab it was typed for.
        switch (tab) {
            case LIFE_TAB:
                getLifeNotesFragment().setLifeNotes(note);
                break;
            case WORK_TAB:
                getWorkNotesFragment().setWorkNotes(note);
                break;
            case STUDY_TAB:
                getStudyNotesFragment().setStudyNotes(note);
                break;
            case PLAN_TAB:
                getOtherNotesFragment().setOtherNotes(note);
                break;
        }
    }

    private void createTodoList(Intent data) {
        // The remind and finish flags fall back to false when the screen sent no such extra.
        DAOTodoList todoList = new DAOTodoList(null, data.getStringExtra(Constant.TODO_LIST_TITLE_KEY),
                data.getStringExtra(Constant.TODO_LIST_FINISH_TIME),
                data.getBooleanExtra(Constant.TODO_LIST_REMIND_KEY, false),
                data.getBooleanExtra(Constant.TODO_LIST_FINISH_KEY, false));
        // As with notes, a constraint failure stops before the fragment sees the new to-do.
        try {
            DaoTodoListUtils.DAOInsert(this, todoList);
        } catch (SQLiteConstraintException e) {
            showSnackBar(mEditFab, mInsertError);
            return;
        }
        getTodoListFragment().setTodoListNotes(todoList);
    }

    /**
     * A long press in a list: the actions for that entry. A plain tap (SPECIAL_TYPE) needs none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(DataEvents event) {
        // getNoteType names the list the press came from and getPosition its row; a type outside
        // these five cases matches nothing and the event is dropped.
        switch (event.getNoteType()) {
            case Constant.LIFE_DATA_TYPE:
                showNoteActions(getLifeNotesFragment().getAdapter(), event.getPosition());
                break;
            case Constant.WORK_DATA_TYPE:
                showNoteActions(getWorkNotesFragment().getAdapter(), event.getPosition());
                break;
            case Constant.STUDY_DATA_TYPE:
                showNoteActions(getStudyNotesFragment().getAdapter(), event.getPosition());
                break;
            case Constant.OTHER_DATA_TYPE:
                showNoteActions(getOtherNotesFragment().getAdapter(), event.getPosition());
                break;
            case Constant.TODO_DATA_TYPE:
                showTodoListActions(event.getPosition());
                break;
        }
    }

    private void showNoteActions(final NotesAdapter adapter, final int position) {
        // The position travelled through the bus and the list may have changed since, so a
        // negative index or one past the end, such as -1 or size, returns quietly instead of
        // throwing from get.
        if (position < 0 || position >= adapter.getNotes().size()) {
            return;
        }
        // The note and position are captured now; the dialog's actions run later against these
        // values, not against the list as it is then.
        final DAONotes note = adapter.getNotes().get(position);
        showActions(new Runnable() {
            @Override
            public void run() {
                shareNotes(note);
            }
        }, new Runnable() {
            @Override
            public void run() {
                copyNoteToClipBoard(mEditFab, note);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Deletes this note both from storage and from the adapter at the captured
                // position.
                deleteCurrentNote(adapter, position, note);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // The whole notes table is emptied, so every notes tab is too.
                deleteAllNote(adapter);
                getLifeNotesFragment().clearLifeNotes();
                getWorkNotesFragment().clearWorkNotes();
                getStudyNotesFragment().clearStudyNotes();
                getOtherNotesFragment().clearOtherNotes();
            }
        });
    }

    private void showTodoListActions(final int position) {
        TodoListFragment fragment = getTodoListFragment();
        // Same stale-position guard as for notes, checked against the to-do fragment's list.
        if (position < 0 || position >= fragment.getTodoList().size()) {
            return;
        }
        final TodoListAdapter adapter = fragment.getAdapter();
        // The adapter and entry are read once here, so the actions below all act on the same
        // to-do.
        final DAOTodoList todoList = fragment.getTodoList().get(position);
        showActions(new Runnable() {
            @Override
            public void run() {
                shareTodoList(todoList);
            }
        }, new Runnable() {
            @Override
            public void run() {
                copyTodoListToClipBoard(mEditFab, todoList);
            }
        }, new Runnable() {
            @Override
            public void run() {
                deleteCurrentTodoList(adapter, position, todoList);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Only the to-do list is cleared; the notes tabs keep their entries.
                deleteAllTodoList(adapter);
            }
        });
    }

    /**
     * The long-press action list; both deletes ask first.
     */
    private void showActions(final Runnable share, final Runnable copy, final Runnable delete,
                             final Runnable deleteAll) {
        new AlertDialog.Builder(this).setItems(R.array.item_actions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the row index in R.array.item_actions, so the array's order must stay
                // share, copy, delete, delete all, or taps would run the wrong action.
                switch (which) {
                    case 0:
                        share.run();
                        break;
                    case 1:
                        copy.run();
                        break;
                    case 2:
                        // Share and copy run at once, while both deletes wait for confirm.
                        confirm(mDialogDeleteCurrent, delete);
                        break;
                    case 3:
                        confirm(mDialogDeleteAll, deleteAll);
                        break;
                }
            }
        }).show();
    }

    /**
     * Asks before a delete; only the agree button runs it.
     */
    private void confirm(String message, final Runnable delete) {
        // The negative button has no listener, so it only closes the dialog and the delete never
        // runs.
        new AlertDialog.Builder(this)
                .setTitle(mDialogTitle)
                .setMessage(message)
                .setPositiveButton(mDialogAgree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete.run();
                    }
                })
                .setNegativeButton(mDialogDisagree, null)
                .show();
    }

    /**
     * Returns true for the five handled ids, so the drawer marks them, and false for any other id.
     */
    private boolean onDrawerItem(int itemId) {
        switch (itemId) {
            case R.id.nav_theme:
                ThemeChooserDialog themeDialog = new ThemeChooserDialog();
                themeDialog.setOnThemeItemChoose(new ThemeChooserDialog.OnThemeItemChoose() {
                    @Override
                    public void onClick(int resultId) {
                        setTheme(resultId, mToolbar, mTabLayout, mEditFab);
                    }
                });
                // The tag names the dialog within the fragment manager; "fonts" below does the
                // same for its own dialog.
                themeDialog.show(getSupportFragmentManager(), "theme");
                return true;
            case R.id.nav_fonts:
                FontsChooserDialog fontsDialog = new FontsChooserDialog();
                fontsDialog.setOnFontsItemChoose(new FontsChooserDialog.OnFontsItemChoose() {
                    @Override
                    public void onClick(int resultId) {
                        setFonts(resultId);
                        // The font is set up in onCreate, so the screen is built again.
                        recreate();
                    }
                });
                fontsDialog.show(getSupportFragmentManager(), "fonts");
                return true;
            case R.id.nav_share:
                shareThisApp(mAppStoreLink, mShareLink, mShareFailed);
                return true;
            case R.id.nav_rate:
                rateThisApp(mAppStoreLink, mShareFailed);
                return true;
            case R.id.nav_feedback:
                feedBackByEmail(mShareFailed);
                return true;
        }
        return false;
    }

    /**
     * Each getter casts the slot its tab constant names; if mFragments' order changed, the cast
     * would throw ClassCastException.
     */
    private TodoListFragment getTodoListFragment() {
        return (TodoListFragment) mFragments[TODO_TAB];
    }

    private LifeNotesFragment getLifeNotesFragment() {
        return (LifeNotesFragment) mFragments[LIFE_TAB];
    }

    private WorkNotesFragment getWorkNotesFragment() {
        return (WorkNotesFragment) mFragments[WORK_TAB];
    }

    private StudyNotesFragment getStudyNotesFragment() {
        return (StudyNotesFragment) mFragments[STUDY_TAB];
    }

    /**
     * The plan tab, index 4, is served by the 'other' notes fragment, matching NOTES_TYPE_OTHER in
     * NOTE_TYPES.
     */
    private OtherNotesFragment getOtherNotesFragment() {
        return (OtherNotesFragment) mFragments[PLAN_TAB];
    }
}
