package pictrue.qokghi.editor.entity;

import java.io.Serializable;

/** An article: its title and the path of its page in assets. */
public class ArticleModel implements Serializable {
    public String title;
    public String filePath;

    public ArticleModel(String title, String filePath) {
        this.title = title;
        this.filePath = filePath;
    }
}
