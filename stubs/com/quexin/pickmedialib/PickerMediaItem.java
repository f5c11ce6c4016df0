package com.quexin.pickmedialib;

/** Stand-in for the quexin media picker (see README): one picked file. */
public class PickerMediaItem {
    private final String path;

    public PickerMediaItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
