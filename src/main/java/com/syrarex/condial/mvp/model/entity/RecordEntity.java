/*
 * A plain row object for one recording. Its field names use underscores like the table named
 * above, so the accessors come out as getStart_time and similar. The time fields are longs and
 * status is an int. getUpload_status is the only method that does more than store or return a
 * field.
 */
package com.syrarex.condial.mvp.model.entity;

/** A recorded call as kept in the local call_record table and sent to the PC client. */
public class RecordEntity {

    private int id;
    private String userid;
    private String username;
    private String destination;
    /**
     * start_time and end_time are longs whose unit is not fixed here. A duration is end_time minus
     * start_time in whatever unit both use, and both read 0 until set.
     */
    private long start_time;
    private long end_time;
    private String record_name;
    private String record_path;
    /**
     * status backs both getStatus and getUpload_status, so setting status is the only way to
     * change what getUpload_status returns.
     */
    private int status;
    private long upload_time;
    /**
     * upload_cnt is a plain int counter with no bound; nothing in this class increments it.
     */
    private int upload_cnt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getRecord_name() {
        return record_name;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
    }

    public String getRecord_path() {
        return record_path;
    }

    public void setRecord_path(String record_path) {
        this.record_path = record_path;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpload_time() {
        return upload_time;
    }

    public void setUpload_time(long upload_time) {
        this.upload_time = upload_time;
    }

    public int getUpload_cnt() {
        return upload_cnt;
    }

    public void setUpload_cnt(int upload_cnt) {
        this.upload_cnt = upload_cnt;
    }

    /** The upload state, as kept in status (RecorderService.STATUS_*). */
    public String getUpload_status() {
        // String.valueOf on an int never returns null. With status unset it returns "0", and a
        // status of 2 gives "2".
        return String.valueOf(status);
    }
}
