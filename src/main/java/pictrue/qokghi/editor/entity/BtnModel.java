package pictrue.qokghi.editor.entity;

import java.util.Arrays;
import java.util.List;

/** A filter button of the 滤镜相机 page; HomeFrament maps its position to the filter. */
public class BtnModel {
    public final String name;

    public BtnModel(String name) {
        this.name = name;
    }

    public static List<BtnModel> getData() {
        return Arrays.asList(new BtnModel("柔嫩"), new BtnModel("怀旧"), new BtnModel("美白"));
    }
}
