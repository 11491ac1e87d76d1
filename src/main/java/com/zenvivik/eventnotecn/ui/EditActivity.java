/*
 * Lets the user write a new note or edit an existing one, then hands the text back to the
 * launching activity as result extras. onCreate binds views with ButterKnife, then setupViews
 * themes the toolbar and button. It also reads the launch extras to choose between blank hints and
 * prefilled fields, and wires the keyboard action. The floating button and the keyboard send, done
 * or enter all go through setResultData, which finishes only when the trimmed title is non-empty.
 * A back press instead finishes with NO_EXTRAS_RESULT and no data.
 */
package com.zenvivik.eventnotecn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvivik.eventnotecn.Constant;
import com.zenvivik.eventnotecn.R;
import com.zenvivik.eventnotecn.base.BaseActivity;
import com.zenvivik.eventnotecn.utils.TimeUtils;

/**
 * @Description 笔记编辑页面，包括笔记的创建和修改
 */

public class EditActivity extends BaseActivity {

    /**
     * Differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a plain back
     * press apart from both.
     */
    private static final int NO_EXTRAS_RESULT = 10; //直接按返回键，无任何操作
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.edit_notes_title)
    EditText mEditNotesTitle;
    @BindView(R.id.edit_notes_content)
    EditText mEditNotesContent;

    /**
     * Shown in a snackbar when the title is blank and the note cannot be returned.
     */
    @BindString(R.string.note_title_empty)
    String mNoteTitleEmptyHint;
    @BindString(R.string.no_ops)
    String mNoOps;
    @BindString(R.string.new_notes_title_hint)
    String mNewNoteTitleHint;
    @BindString(R.string.new_notes_content_hint)
    String mNewNoteContentHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        setupViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupViews() {

        applyTheme(mToolbar, null, mFab);
        setSupportActionBar(mToolbar);

        getExtrasData();

        mEditNotesContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions can arrive with a null event, so the null check comes before reading
                // the key code; only the key-down half of an Enter press counts, so one press
                // triggers once.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    setResultData();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the save attempt.
                return false;
            }
        });

    }

    @OnClick(R.id.fab)
    public void saveNotes() {

        // When the title is blank this only shows a hint and the page stays open, yet the counter
        // below is still bumped.
        setResultData();

        //保存次数计数，在 0 - 3 之间循环
        int count = mSP.getInt(SAVE_COUNT_KEY, 0);

        // A stored value at or above SAVE_MAX resets to 0, and any lower one steps up by one;
        // apply() writes in the background so the click does not wait on storage.
        if (count >= SAVE_MAX) {
            count = 0;
        } else {
            count++;
        }
        mSP.edit().putInt(SAVE_COUNT_KEY, count).apply();
    }

    private void getExtrasData() {
        Bundle extras = getIntent().getExtras();
        // Without extras no hints are set and both fields keep the layout's defaults.
        if (extras != null) {

            // A missing key reads as 0. Only CREATE_NEW_NOTE_REQUEST_CODE opens a blank note with
            // hints; any other value fills the fields from the extras.
            if (extras.getInt(Constant.NOTES_CREATE_NEW_KEY) == Constant.CREATE_NEW_NOTE_REQUEST_CODE) {
                mEditNotesTitle.setHint(mNewNoteTitleHint);
                mEditNotesContent.setHint(mNewNoteContentHint);
            } else {
                fillData(extras);
            }

        }
    }

    private void fillData(Bundle extras) {
        String title = extras.getString(Constant.NOTES_TITLE_KEY);
        String content = extras.getString(Constant.NOTES_CONTENT_KEY);

        // isEmpty covers both a missing key (null) and an empty string, so either clears the
        // field.
        if (TextUtils.isEmpty(title)) {
            mEditNotesTitle.setText("");
        } else {
            mEditNotesTitle.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            mEditNotesContent.setText("");
        } else {
            mEditNotesContent.setText(content);
        }
    }

    /**
     * @Description 笔记编辑完成，将相关信息返回
     */
    private void setResultData() {
        Intent intent = new Intent();

        // Whitespace-only titles count as empty here, but the untrimmed text is what gets
        // returned.
        if (TextUtils.isEmpty(mEditNotesTitle.getText().toString().trim())) {
            showSnackBar(mEditNotesTitle, mNoteTitleEmptyHint);
        } else {
            //返回笔记标题 - 内容 - 修改时间
            intent.putExtra(Constant.NOTES_TITLE_KEY, mEditNotesTitle.getText().toString());
            intent.putExtra(Constant.NOTES_CONTENT_KEY, mEditNotesContent.getText().toString());
            intent.putExtra(Constant.NOTES_MODIFY_TIME_KEY, TimeUtils.getCurrentTime(mNoOps));

            // The result must be set before finish() for the caller to receive it.
            setResult(RESULT_OK, intent);
            finish();
            finishActivityAnimRightToLeft();

        }
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed(), because the default back handling finishes the
        // activity and the code must already be in place.
        setResult(NO_EXTRAS_RESULT);
        super.onBackPressed();

        finish();
        finishActivityAnimRightToLeft();
    }

}
