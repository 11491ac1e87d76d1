/*
 * Defines the app's shared constants as plain static fields. These are integer request codes,
 * integer note data types, string keys, font and theme selection numbers, and a database name. The
 * two integer groups are built from separate bases, so their values fall in distinct ranges.
 */
package com.zenvivik.eventnotecn;

public class Constant {
    /**
     * Each request code is this base plus an offset. For example, LIFE_EDIT_REQUEST_CODE is 10001
     * and CREATE_NEW_TODO_LIST_REQUEST_CODE is 10010. Offsets 6 to 8 are not assigned here.
     */
    private static final int BASE_REQUEST_CODE = 10000;
    public static final int LIFE_EDIT_REQUEST_CODE = BASE_REQUEST_CODE + 1;
    public static final int WORK_EDIT_REQUEST_CODE = BASE_REQUEST_CODE + 2;
    public static final int STUDY_EDIT_REQUEST_CODE = BASE_REQUEST_CODE + 3;
    public static final int OTHER_EDIT_REQUEST_CODE = BASE_REQUEST_CODE + 4;
    public static final int TODO_LIST_EDIT_REQUEST_CODE = BASE_REQUEST_CODE + 5;
    public static final int CREATE_NEW_NOTE_REQUEST_CODE = BASE_REQUEST_CODE + 9;
    public static final int CREATE_NEW_TODO_LIST_REQUEST_CODE = BASE_REQUEST_CODE + 10;

    /**
     * The data types use their own base. This keeps 20001 to 20006 apart from every request code
     * above, all of which lie between 10001 and 10010, so an int from one group never equals one
     * from the other.
     */
    private static final int BASE_NOTE_DATA_TYPE = 20000;
    public static final int LIFE_DATA_TYPE = BASE_NOTE_DATA_TYPE + 1;
    public static final int WORK_DATA_TYPE = BASE_NOTE_DATA_TYPE + 2;
    public static final int STUDY_DATA_TYPE = BASE_NOTE_DATA_TYPE + 3;
    public static final int OTHER_DATA_TYPE = BASE_NOTE_DATA_TYPE + 4;
    public static final int TODO_DATA_TYPE = BASE_NOTE_DATA_TYPE + 5;
    public static final int SPECIAL_TYPE = BASE_NOTE_DATA_TYPE + 6;


    /**
     * These string values are all distinct from one another, so no two of them can collide when
     * used together as lookup keys.
     */
    public static final String NOTES_TYPE_LIFE = "NOTES_TYPE_LIFE";
    public static final String NOTES_TYPE_WORK = "NOTES_TYPE_WORK";
    public static final String NOTES_TYPE_STUDY = "NOTES_TYPE_STUDY";
    public static final String NOTES_TYPE_OTHER = "NOTES_TYPE_OTHER";
    public static final String TODO_LIST_FINISH_KEY = "TODO_LIST_FINISH_KEY";
    public static final String NOTES_TITLE_KEY = "NOTES_TITLE_KEY";
    public static final String TODO_LIST_TITLE_KEY = "TODO_LIST_TITLE_KEY";
    public static final String NOTES_CONTENT_KEY = "NOTES_CONTENT_KEY";
    public static final String TODO_LIST_REMIND_KEY = "TODO_LIST_REMIND_KEY";
    public static final String NOTES_MODIFY_TIME_KEY = "NOTES_MODIFY_TIME_KEY";
    public static final String NOTES_CREATE_NEW_KEY = "NOTES_CREATE_NEW_KEY";
    public static final String TODO_LIST_FINISH_TIME = "TODO_LIST_CREATE_TIME";

    /**
     * The reset value 0 sits below the font choices 1 to 5, and each theme choice is its number, 1
     * to 9.
     */
    public static final int FONTS_1_SELECT = 1;
    public static final int FONTS_2_SELECT = 2;
    public static final int FONTS_3_SELECT = 3;
    public static final int FONTS_4_SELECT = 4;
    public static final int FONTS_5_SELECT = 5;
    public static final int FONTS_RESTORE = 0;

    public static final int THEME_1_SELECT = 1;
    public static final int THEME_2_SELECT = 2;
    public static final int THEME_3_SELECT = 3;
    public static final int THEME_4_SELECT = 4;
    public static final int THEME_5_SELECT = 5;
    public static final int THEME_6_SELECT = 6;
    public static final int THEME_7_SELECT = 7;
    public static final int THEME_8_SELECT = 8;
    public static final int THEME_9_SELECT = 9;

    /**
     * This is the one name string for the database, kept here so every user of it reads the same
     * value.
     */
    public static final String DB_NAME = "NOTES_DB";
}
