package com.ralrelix.calendar.bean;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

/** A countdown: startTime is the shown date text, startTimeStamp its epoch seconds. */
@Entity(nameInDb = "COUNT_DOWN_DAY")
public class CountDownDay {
    /**
     * The id is null until the row is inserted, and greenDAO assigns it on insert.
     */
    @Id(autoincrement = true)
    @Property(nameInDb = "id")
    private Long id;
    @Property(nameInDb = "title")
    private String title;
    @Property(nameInDb = "startTime")
    private String startTime;
    /**
     * Epoch seconds, not milliseconds.
     */
    @Property(nameInDb = "startTimeStamp")
    private long startTimeStamp;
    @Property(nameInDb = "type")
    private String type;
    @Property(nameInDb = "content")
    private String content;
    /**
     * Transient fields are never stored; the ad and its time live only in memory for the list.
     */
    @Transient
    public TTFeedAd gmNativeAd;
    @Transient
    public long adTime;

    /**
     * greenDAO builds rows through this no-argument constructor.
     */
    public CountDownDay() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
