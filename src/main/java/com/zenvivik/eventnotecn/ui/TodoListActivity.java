/*
 * Edits a single to-do entry: its text, a finished flag, a remind flag and a due date. The result
 * goes back to the caller as extras. onCreate binds views, then setupViews themes the bar and
 * fills the fields from the launch extras. The floating button, the date icon and the keyboard
 * send/done/enter all lead into saveTodoList or setResultData. setResultData finishes with
 * RESULT_OK only when the trimmed text is non-empty. The due-date extra is either the formatted
 * chosen date or one of two hint strings. Back press finishes with NO_EXTRAS_RESULT; the toolbar
 * home button finishes with no result set.
 */
package com.zenvivik.eventnotecn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvivik.eventnotecn.Constant;
import com.zenvivik.eventnotecn.R;
import com.zenvivik.eventnotecn.base.BaseActivity;

public class TodoListActivity extends BaseActivity {

    /**
     * Lets the caller tell a plain back press from RESULT_OK or RESULT_CANCELED.
     */
    private static final int NO_EXTRAS_RESULT = 10;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.cb_todo_list_finish)
    CheckBox mTodoListFinish;
    @BindView(R.id.cb_todo_list_remind)
    CheckBox mTodoListRemind;
    @BindView(R.id.et_todo_list_content)
    TextView mTodoListContent;
    @BindView(R.id.iv_todo_list_date)
    ImageView mDateSet;

    @BindString(R.string.todo_list__title_empty)
    String mNoTitleEmptyHint;
    @BindString(R.string.todo_list_finish_no_date_set)
    String mFinishNoDateSetHint;
    @BindString(R.string.todo_list_no_finish_no_date_set)
    String mSetDateHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_list);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {

        applyTheme(mToolbar, null, mFab);
        setSupportActionBar(mToolbar);

        getExtrasData();

        // The same IME and Enter-key test as the note editor; returning false keeps the default
        // editor handling.
        mTodoListContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    setResultData();
                }
                return false;
            }
        });

    }

    /**
     * Both the save button and the date icon land here, and the view's id picks the branch.
     */
    @OnClick({R.id.fab, R.id.iv_todo_list_date})
    void saveTodoList(View view) {

        // Tapping the date icon only opens date selection and does not save, yet it still advances
        // the counter below.
        if (view.getId() == R.id.iv_todo_list_date) {
            startDateSet();
        } else if (view.getId() == R.id.fab) {
            setResultData();
        }

        //保存次数计数，在 0 - 3 之间循环
        int count = mSP.getInt(SAVE_COUNT_KEY, 0);

        // A value at or above SAVE_MAX goes back to 0, and any other steps up by one.
        if (count >= SAVE_MAX) {
            count = 0;
        } else {
            count++;
        }
        mSP.edit().putInt(SAVE_COUNT_KEY, count).apply();
    }

    private void getExtrasData() {
        Bundle extras = getIntent().getExtras();
        // Without extras the text stays empty and both checkboxes keep their layout state.
        if (extras != null) {
            fillData(extras);
        }
    }

    private void fillData(Bundle extras) {
        String title = extras.getString(Constant.TODO_LIST_TITLE_KEY);
        // getBoolean yields false for a missing key, so an absent flag leaves the box unchecked.
        boolean finished = extras.getBoolean(Constant.TODO_LIST_FINISH_KEY);
        boolean remind = extras.getBoolean(Constant.TODO_LIST_REMIND_KEY);

        if (TextUtils.isEmpty(title)) {
            mTodoListContent.setText("");
        } else {
            mTodoListContent.setText(title);
        }

        mTodoListFinish.setChecked(finished);
        mTodoListRemind.setChecked(remind);

    }

    private void setResultData() {
        Intent intent = new Intent();

        // Whitespace-only text counts as empty; when it is non-empty, the untrimmed text is
        // returned as the title.
        if (TextUtils.isEmpty(mTodoListContent.getText().toString().trim())) {
            showSnackBar(mTodoListContent, mNoTitleEmptyHint);
        } else {

            intent.putExtra(Constant.TODO_LIST_TITLE_KEY, mTodoListContent.getText().toString());
            intent.putExtra(Constant.TODO_LIST_FINISH_KEY, mTodoListFinish.isChecked());
            intent.putExtra(Constant.TODO_LIST_REMIND_KEY, mTodoListRemind.isChecked());

            // mFmtDateAndTime and mDateAndTime are not declared in this class. Only when both are
            // non-null is a real date sent. Otherwise the text depends on the finish box: checked
            // sends mFinishNoDateSetHint, unchecked sends mSetDateHint.
            if (mFmtDateAndTime != null && mDateAndTime != null) {
                intent.putExtra(Constant.TODO_LIST_FINISH_TIME, mFmtDateAndTime.format(mDateAndTime.getTime()));
            } else {
                if (mTodoListFinish.isChecked()) {
                    intent.putExtra(Constant.TODO_LIST_FINISH_TIME, mFinishNoDateSetHint);
                } else {
                    intent.putExtra(Constant.TODO_LIST_FINISH_TIME, mSetDateHint);
                }
            }

            setResult(RESULT_OK, intent);
            finish();
            finishActivityAnimRightToLeft();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_todo_list, menu);

        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar's up arrow arrives as android.R.id.home; this path sets no result, so the
        // caller sees RESULT_CANCELED unless one was set earlier.
        if (item.getItemId()==android.R.id.home){
            finish();
            finishActivityAnimRightToLeft();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        // Must come before super.onBackPressed(), which finishes the activity.
        setResult(NO_EXTRAS_RESULT);
        super.onBackPressed();

        finish();
        finishActivityAnimRightToLeft();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
