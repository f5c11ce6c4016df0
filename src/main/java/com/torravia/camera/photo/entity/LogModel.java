/*
 * A diary entry kept through LitePal, since it extends LitePalSupport. It is Serializable so
 * LogActivity can pass it in an Intent extra. Title and content are set only by the two-argument
 * constructor.
 */
package com.torravia.camera.photo.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/** A diary entry. */
public class LogModel extends LitePalSupport implements Serializable {
    private long id;
    private String title;
    private String content;

    public LogModel() {
    }

    public LogModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
