package pictrue.qokghi.editor.entity;

/** A video of the shooting tips: its title and address. */
public class VideoModel {
    public String title;
    public String url;
}
