package com.ralrelix.calendar.bean;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

/** A reminder: start and end as shown text and as epoch seconds; topStatus 1 = pinned. */
@Entity(nameInDb = "REMIND")
public class Remind {
    /**
     * The id is null until the row is inserted, and greenDAO assigns it on insert.
     */
    @Id(autoincrement = true)
    @Property(nameInDb = "id")
    private Long id;
    @Property(nameInDb = "title")
    private String title;
    /**
     * The display text is kept beside the timestamp so lists show it without formatting.
     */
    @Property(nameInDb = "startTimeText")
    private String startTimeText;
    /**
     * Epoch seconds. CalendarFragment compares this with day bounds in seconds.
     */
    @Property(nameInDb = "startTime")
    private long startTime;
    @Property(nameInDb = "endTimeText")
    private String endTimeText;
    /**
     * A reminder appears on every day between start and end that it overlaps.
     */
    @Property(nameInDb = "endTime")
    private long endTime;
    @Property(nameInDb = "type")
    private String type;
    @Property(nameInDb = "content")
    private String content;
    /**
     * Only 1 means pinned.
     */
    @Property(nameInDb = "topStatus")
    private int topStatus;
    /**
     * Transient fields are never stored; the ad and its time live only in memory for the list.
     */
    @Transient
    public TTFeedAd gmNativeAd;
    @Transient
    public long adTime;

    public Remind() {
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

    public String getStartTimeText() {
        return startTimeText;
    }

    public void setStartTimeText(String startTimeText) {
        this.startTimeText = startTimeText;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getEndTimeText() {
        return endTimeText;
    }

    public void setEndTimeText(String endTimeText) {
        this.endTimeText = endTimeText;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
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

    public int getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(int topStatus) {
        this.topStatus = topStatus;
    }
}
