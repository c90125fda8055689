/*
 * Holds one ad record and has no logic. Every field is set through a setter; unset text fields
 * stay null and an unset id stays 0.
 */
package com.zenrotra.cjmgamesdk.entity;

/**
 * One ad as the ad server gives it: its id, the game's name, the download page (down) and the
 * GIF to show (source).
 */
public class AdEntity {
    private long id;
    private String name;
    private String desc;
    private String down;
    private String source;
    private String icon;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDown() {
        return down;
    }

    public void setDown(String down) {
        this.down = down;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
