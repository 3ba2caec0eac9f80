/*
 * Holds one task as plain fields: an int id and four strings for the name, description, reward and
 * type. Nothing here validates or converts them.
 */
package com.syrarex.condial.mvp.model.entity;

/** A daily task card (share, sign in, fill in profile...) and the gold it gives. */
public class TaskEntity {

    private int id;
    private String taskName;
    private String taskDescribe;
    /**
     * The reward is a String, not a number, so summing rewards needs a parse; for example "10" and
     * "5" give 15 only after Integer.parseInt.
     */
    private String taskGold;
    private String taskType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDescribe() {
        return taskDescribe;
    }

    public void setTaskDescribe(String taskDescribe) {
        this.taskDescribe = taskDescribe;
    }

    public String getTaskGold() {
        return taskGold;
    }

    public void setTaskGold(String taskGold) {
        this.taskGold = taskGold;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
