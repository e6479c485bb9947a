/*
 * Wraps one Remind so it can be passed as an event; the setter can replace the wrapped Remind
 * after construction.
 */
package com.ralrelix.calendar.event;

import com.ralrelix.calendar.bean.Remind;

public class RemindEvent {


    public RemindEvent(Remind remind) {
        this.remind = remind;
    }

    private Remind remind;

    public Remind getRemind() {
        return remind;
    }

    public void setRemind(Remind remind) {
        this.remind = remind;
    }
}
