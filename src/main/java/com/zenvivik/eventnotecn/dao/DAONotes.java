/*
 * Holds one note row: id, title, content, creation and modification times, and type, each with a
 * getter and setter and no logic of its own. MainActivity builds a new note through the
 * six-argument constructor with a null id, stamping the creation time itself and taking the other
 * values from the editor's result, and only then inserts it. The empty constructor leaves every
 * field null for the setters to fill.
 */
package com.zenvivik.eventnotecn.dao;

/**
 * Row of DAONOTES. The title is UNIQUE in the table; the type is one of the NOTES_TYPE_* values.
 */
public class DAONotes {

    /**
     * Boxed Long so that a note not yet inserted can carry null as its id.
     */
    private Long noteId;

    private String noteTitle;

    private String noteContent;

    /**
     * Times are kept as plain text and never parsed here; MainActivity fills this one from
     * TimeUtils.getCurrentTime.
     */
    private String noteCreateTime;

    private String noteModifyTime;

    private String noteType;

    /**
     * Argument order matches the column order that DAONotesDao.readEntity passes.
     */
    public DAONotes(Long noteId, String noteTitle, String noteContent,
            String noteCreateTime, String noteModifyTime, String noteType) {
        this.noteId = noteId;
        this.noteTitle = noteTitle;
        this.noteContent = noteContent;
        this.noteCreateTime = noteCreateTime;
        this.noteModifyTime = noteModifyTime;
        this.noteType = noteType;
    }

    /**
     * Every field stays null until a setter runs.
     */
    public DAONotes() {
    }

    public Long getNoteId() {
        return this.noteId;
    }

    public void setNoteId(Long noteId) {
        this.noteId = noteId;
    }

    public String getNoteTitle() {
        return this.noteTitle;
    }

    public void setNoteTitle(String noteTitle) {
        this.noteTitle = noteTitle;
    }

    public String getNoteContent() {
        return this.noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public String getNoteCreateTime() {
        return this.noteCreateTime;
    }

    public void setNoteCreateTime(String noteCreateTime) {
        this.noteCreateTime = noteCreateTime;
    }

    public String getNoteModifyTime() {
        return this.noteModifyTime;
    }

    public void setNoteModifyTime(String noteModifyTime) {
        this.noteModifyTime = noteModifyTime;
    }

    public String getNoteType() {
        return this.noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }
}
