/*
 * Carries a note type and a list position as a plain pair of ints, both 0 until set.
 */
package com.zenvivik.eventnotecn.event;

public class DataEvents {
    private int mNoteType;
    private int mPosition;

    public void setNoteType(int noteType) {
        mNoteType = noteType;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getNoteType() {
        return mNoteType;
    }

    public int getPosition() {
        return mPosition;
    }
}
