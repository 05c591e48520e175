package app.config;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

/**
 * Single-method callback receiving one AppBean, so it can be a lambda.
 */
public interface AppBeanCallback {
    void accept(AppBean appBean);

    /** The name the pickers' click handler calls. */
    default void onAppSelected(AppBean appBean) {
        accept(appBean);
    }
}
