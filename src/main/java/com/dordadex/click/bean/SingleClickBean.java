package com.dordadex.click.bean;

/** One saved single-click setting: the point on screen (px) and how long each tap lasts and the pause between taps (ms). */
public class SingleClickBean {
    public int locationX;
    public int locationY;
    /**
     * touchTime plus sleepTime is the period from the start of one tap to the start of the next.
     */
    public long touchTime;
    public long sleepTime;
}
