package com.quexin.pickmedialib;

import java.util.ArrayList;

/** Stand-in for the quexin media picker (see README): what a pick gave back. */
public class PickerMediaResult {
    private final int requestCode;
    private final ArrayList<PickerMediaItem> resultData;

    public PickerMediaResult(int requestCode, ArrayList<PickerMediaItem> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isSuccess() {
        return !resultData.isEmpty();
    }

    public ArrayList<PickerMediaItem> getResultData() {
        return resultData;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
