/*
 * Reads a list of videos from a JSON file in the app's assets with Gson.
 */
package pictrue.qokghi.editor.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import pictrue.qokghi.editor.entity.VideoModel;

public class AssetJsonLoader {
    /** The videos listed in a JSON file in assets: an array of {title, url}. */
    public static List<VideoModel> loadVideos(Context context, String path) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(path), StandardCharsets.UTF_8)) {
            // The anonymous TypeToken keeps the List<VideoModel> element type that erasure would
            // drop, so Gson builds VideoModel objects and not maps.
            return new Gson().fromJson(reader, new TypeToken<List<VideoModel>>() {
            }.getType());
        } catch (IOException e) {
            // A read failure becomes unchecked, so callers need no catch and get the failing path
            // in the message.
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }
}
