package com.zendefen.utils;

/**
 * Looks resource ids up by name in the R class of the package named, so callers need no R of their
 * own. A name that is not there gives 0.
 */
public class ResourceHelper {
    private static final String TAG = ResourceHelper.class.getSimpleName() + AppCsts.AppLogTag;

    public static int getLayoutId(String packageName, String name) {
        return getId(packageName, "layout", name);
    }

    public static int getAnimId(String packageName, String name) {
        return getId(packageName, "anim", name);
    }

    private static int getId(String packageName, String type, String name) {
        try {
            return Class.forName(packageName + ".R$" + type).getField(name).getInt(null);
        } catch (Throwable e) {
            LogUtil.e(TAG, e);
        }
        return 0;
    }
}
