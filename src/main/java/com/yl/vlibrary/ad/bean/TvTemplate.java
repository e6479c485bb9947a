package com.yl.vlibrary.ad.bean;

/**
 * One tab of the frame's home: its title and the page it opens, a Fragment or an Activity class,
 * with the int extra or argument "index" that the page reads.
 */
public class TvTemplate {
    /**
     * Gson fills these fields directly from the templates asset; there are no setters.
     */
    private String name;
    private String className;
    private int index;

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    public int getIndex() {
        return index;
    }
}
