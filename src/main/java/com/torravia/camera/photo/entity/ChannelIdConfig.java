package com.torravia.camera.photo.entity;

import com.real.time.camera.R;

import pictrue.qokghi.editor.App;

/** The channel that this build ships on (string channel). */
public class ChannelIdConfig {
    public static String getValue() {
        return App.getContext().getString(R.string.channel);
    }
}
