/*
 * Builds the selectable icon lists for stickers and masks. Each StickerModel pairs a small icon
 * resource id with a second id for its larger or checked form. The static getters forward to the
 * single Companion instance. The mask and type lists are rebuilt on every call. The four numbered
 * sticker sets are filled once by resource-name lookup and then kept in static lists that every
 * caller shares.
 */
package pictrue.qokghi.editor.entity;

import com.real.time.camera.R;

import java.util.ArrayList;
import java.util.Arrays;

import pictrue.qokghi.editor.App;

public final class StickerModel {

    /**
     * Static caches for the four numbered sets. Each is filled on the first call to its getter,
     * and the same list object is returned after that, so any change a caller makes is seen by
     * every later caller.
     */
    private static final ArrayList<StickerModel> stickerModel1 = new ArrayList<>();
    private static final ArrayList<StickerModel> stickerModel2 = new ArrayList<>();
    private static final ArrayList<StickerModel> stickerModel3 = new ArrayList<>();
    private static final ArrayList<StickerModel> stickerModel4 = new ArrayList<>();

    private final int icon;
    /**
     * In the mask and type lists this holds a mipmap id, but in the four numbered sets it holds a
     * raw resource id, so a reader must open it according to the list it came from.
     */
    private final int checkIcon;

    public StickerModel(int icon, int checkIcon) {
        this.icon = icon;
        this.checkIcon = checkIcon;
    }

    /**
     * Single instance through which the static getters reach the list builders; its private
     * constructor keeps it the only one.
     */
    public static final Companion Companion = new Companion();

    public static final ArrayList<StickerModel> getMaskShapeModel() {
        return Companion.getMaskShapeModel();
    }

    public static final ArrayList<StickerModel> getStickerModel1() {
        return Companion.getStickerModel1();
    }

    public static final ArrayList<StickerModel> getStickerModel2() {
        return Companion.getStickerModel2();
    }

    public static final ArrayList<StickerModel> getStickerModel3() {
        return Companion.getStickerModel3();
    }

    public static final ArrayList<StickerModel> getStickerModel4() {
        return Companion.getStickerModel4();
    }

    public static final ArrayList<StickerModel> getStickerTypeModel() {
        return Companion.getStickerTypeModel();
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns a new list of six fixed pairs on each call, so a caller may change it without
         * affecting others.
         */
        public final ArrayList<StickerModel> getMaskShapeModel() {
            ArrayList<StickerModel> list = new ArrayList<>();
            list.add(new StickerModel(R.mipmap.ic_mask01, R.mipmap.ic_mask_big01));
            list.add(new StickerModel(R.mipmap.ic_mask02, R.mipmap.ic_mask_big02));
            list.add(new StickerModel(R.mipmap.ic_mask03, R.mipmap.ic_mask_big03));
            list.add(new StickerModel(R.mipmap.ic_mask04, R.mipmap.ic_mask_big04));
            list.add(new StickerModel(R.mipmap.ic_mask05, R.mipmap.ic_mask_big05));
            list.add(new StickerModel(R.mipmap.ic_mask06, R.mipmap.ic_mask_big06));
            return list;
        }

        // Icons come from mipmap, the matching full stickers from raw, both looked up by numbered name
        public final ArrayList<StickerModel> getStickerModel1() {
            // Only an empty cache is filled, so the lookups run once. The index is zero-padded to
            // two digits: i = 7 looks up names ending in 07, and i = 39 names ending in 39.
            if (stickerModel1.isEmpty()) {
                for (int i = 1; i <= 39; i++) {
                    // getIdentifier returns 0 when no resource has that name, so a missing file
                    // yields a model holding id 0 rather than an exception.
                    int identifier1 = App.getContext().getResources().getIdentifier(String.format("tzhmxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), "mipmap", App.getContext().getPackageName());
                    StickerModel.stickerModel1.add(new StickerModel(identifier1, App.getContext().getResources().getIdentifier(String.format("tzhmda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), "raw", App.getContext().getPackageName())));
                }
            }
            return StickerModel.stickerModel1;
        }

        /**
         * Same lookup scheme as set 1 with its own name prefixes and 37 entries.
         */
        public final ArrayList<StickerModel> getStickerModel2() {
            if (stickerModel2.isEmpty()) {
                for (int i = 1; i <= 37; i++) {
                    int identifier1 = App.getContext().getResources().getIdentifier(String.format("tzwxxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), "mipmap", App.getContext().getPackageName());
                    StickerModel.stickerModel2.add(new StickerModel(identifier1, App.getContext().getResources().getIdentifier(String.format("tzwxda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), "raw", App.getContext().getPackageName())));
                }
            }
            return StickerModel.stickerModel2;
        }

        /**
         * Same scheme again with 23 entries.
         */
        public final ArrayList<StickerModel> getStickerModel3() {
            if (stickerModel3.isEmpty()) {
                for (int i = 1; i <= 23; i++) {
                    int identifier1 = App.getContext().getResources().getIdentifier(String.format("tzssxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), "mipmap", App.getContext().getPackageName());
                    StickerModel.stickerModel3.add(new StickerModel(identifier1, App.getContext().getResources().getIdentifier(String.format("tzssda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), "raw", App.getContext().getPackageName())));
                }
            }
            return StickerModel.stickerModel3;
        }

        /**
         * Same scheme again with 28 entries.
         */
        public final ArrayList<StickerModel> getStickerModel4() {
            if (stickerModel4.isEmpty()) {
                for (int i = 1; i <= 28; i++) {
                    int identifier1 = App.getContext().getResources().getIdentifier(String.format("tzzxxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), "mipmap", App.getContext().getPackageName());
                    StickerModel.stickerModel4.add(new StickerModel(identifier1, App.getContext().getResources().getIdentifier(String.format("tzzxda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), "raw", App.getContext().getPackageName())));
                }
            }
            return StickerModel.stickerModel4;
        }

        /**
         * Like the mask list, this is a fresh list of four fixed pairs on each call, always in the
         * same order.
         */
        public final ArrayList<StickerModel> getStickerTypeModel() {
            ArrayList<StickerModel> list = new ArrayList<>();
            list.add(new StickerModel(R.mipmap.ic_sticker_type1, R.mipmap.ic_sticker_type1_1));
            list.add(new StickerModel(R.mipmap.ic_sticker_type2, R.mipmap.ic_sticker_type2_1));
            list.add(new StickerModel(R.mipmap.ic_sticker_type3, R.mipmap.ic_sticker_type3_1));
            list.add(new StickerModel(R.mipmap.ic_sticker_type4, R.mipmap.ic_sticker_type4_1));
            return list;
        }
    }

    public final int getCheckIcon() {
        return this.checkIcon;
    }

    public final int getIcon() {
        return this.icon;
    }
}
