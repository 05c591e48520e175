/*
 * Supplies, as a Kotlin Function0, a value picked by index: indexes 0 through 5 give a pixel size
 * from ResourceUtils.dpToPxDefault, and any other index gives a fixed AppBean.
 */
package app.config;

import ansh0.ehgo4.ex1k8.MainApplication;
import ansh0.ehgo4.ex1k8.data.model.AppBean;

import app.util.ResourceUtils;

public final class DimensionSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int index;

    public DimensionSupplier(int result) {
        index = result;
    }

    @Override
    public final Object invoke() {
        // Indexes come in pairs with the same size: 0 and 2 use 61, 1 and 3 use 64, and 4 and 5
        // use 48. The (int) cast cuts off any fraction in the result.
        switch (index) {
            case 0:
                MainApplication mainApplication = MainApplication.instance;
                return Integer.valueOf((int) ResourceUtils.dpToPxDefault(1, 61.0f, 0.5f));
            case 1:
                MainApplication mainApplication2 = MainApplication.instance;
                return Integer.valueOf((int) ResourceUtils.dpToPxDefault(1, 64.0f, 0.5f));
            case 2:
                MainApplication mainApplication3 = MainApplication.instance;
                return Integer.valueOf((int) ResourceUtils.dpToPxDefault(1, 61.0f, 0.5f));
            case 3:
                MainApplication mainApplication4 = MainApplication.instance;
                return Integer.valueOf((int) ResourceUtils.dpToPxDefault(1, 64.0f, 0.5f));
            case 4:
                MainApplication mainApplication5 = MainApplication.instance;
                return Integer.valueOf((int) ResourceUtils.dpToPxDefault(1, 48.0f, 0.5f));
            case 5:
                MainApplication mainApplication6 = MainApplication.instance;
                return Integer.valueOf((int) ResourceUtils.dpToPxDefault(1, 48.0f, 0.5f));
            default:
                // Any index outside 0 to 5, negatives included, lands here and gets a new AppBean
                // that holds just this label, with empty strings, zeros, false flags and null
                // fields.
                return new AppBean(null, "不设置开机启动应用", "", "", 0, 0L, 0L, false, false, false, null);
        }
    }
}
