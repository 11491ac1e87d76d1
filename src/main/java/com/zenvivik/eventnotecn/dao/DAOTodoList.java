/*
 * Holds one to-do item as mapped by DAOTodoListDao: a nullable id, a title, a finish time kept as
 * text, and two flags for reminding and completion. The flags are primitives, so they are never
 * null, and the no-argument constructor leaves them false.
 */
package com.zenvivik.eventnotecn.dao;

public class DAOTodoList {

    /**
     * Null until the item is inserted; updateKeyAfterInsert then sets it to the generated row id.
     */
    private Long todoListId;

    private String todoListTitle;

    private String todoListFinishTime;

    private boolean todoListRemind;

    private boolean todoListIsFinish;

    public DAOTodoList(Long todoListId, String todoListTitle,
            String todoListFinishTime, boolean todoListRemind,
            boolean todoListIsFinish) {
        this.todoListId = todoListId;
        this.todoListTitle = todoListTitle;
        this.todoListFinishTime = todoListFinishTime;
        this.todoListRemind = todoListRemind;
        this.todoListIsFinish = todoListIsFinish;
    }

    public DAOTodoList() {
    }

    @Override
    public String toString() {
        // Leaves out the id and prints a null field as null: title Buy milk, time 18:00, remind
        // true and not finished give Buy milk,18:00,true,false.
        return todoListTitle + "," + todoListFinishTime + "," + todoListRemind + "," + todoListIsFinish;
    }

    public Long getTodoListId() {
        return this.todoListId;
    }

    public void setTodoListId(Long todoListId) {
        this.todoListId = todoListId;
    }

    public String getTodoListTitle() {
        return this.todoListTitle;
    }

    public void setTodoListTitle(String todoListTitle) {
        this.todoListTitle = todoListTitle;
    }

    public String getTodoListFinishTime() {
        return this.todoListFinishTime;
    }

    public void setTodoListFinishTime(String todoListFinishTime) {
        this.todoListFinishTime = todoListFinishTime;
    }

    public boolean getTodoListRemind() {
        return this.todoListRemind;
    }

    public void setTodoListRemind(boolean todoListRemind) {
        this.todoListRemind = todoListRemind;
    }

    public boolean getTodoListIsFinish() {
        return this.todoListIsFinish;
    }

    public void setTodoListIsFinish(boolean todoListIsFinish) {
        this.todoListIsFinish = todoListIsFinish;
    }
}
