/*
 * Entity for one saved search, stored by SearchRecordDao as a row of five nullable text columns.
 */
package com.example.ksbk.corn.javaBean;

public class SearchRecord {
   private String searchKey;//搜索关键字
   private String startTime;//开始时间
   private String endTime;//结束时间
   private String timeDuration;//时间段
   private String createTime;//创建时间

    /**
     * Leaves every field null; SearchRecordDao.readEntity(Cursor, SearchRecord, int) can fill such
     * an instance through the setters.
     */
    public SearchRecord() {
    }

    /**
     * Argument order must match the order SearchRecordDao.readEntity passes cursor columns: key,
     * start, end, duration, create time. Swapping two parameters here would silently put values
     * into the wrong fields.
     */
    public SearchRecord(String searchKey, String startTime, String endTime, String timeDuration, String createTime) {
        this.searchKey = searchKey;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeDuration = timeDuration;
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeDuration() {
        return timeDuration;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeDuration(String timeDuration) {
        this.timeDuration = timeDuration;
    }
}
