/*
 * Writes an ErrorBean to a file as JSON using Gson, replacing any earlier content; failures are
 * logged, not thrown.
 */
package com.zendefen.utils;

import com.zendefen.utils.errorBean.ErrorBean;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;

public class ErrorUtil {
    private static final String TAG = ErrorUtil.class.getSimpleName() + AppCsts.AppLogTag;

    /**
     * Creates missing directories and the file, then writes with append false, so each call
     * overwrites the previous snapshot. A null bean writes nothing. Any failure, including a null
     * string from failed serialisation, is caught and logged.
     */
    public static void save(String filePath, String fileName, ErrorBean errorSnapshot) {
        if (errorSnapshot == null) {
            return;
        }

        String errorSnapshotJson = ErrorUtil.serialiseFromGson(errorSnapshot);

        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(filePath, fileName);
        FileWriter writer = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            writer = new FileWriter(file, false);
            writer.write(errorSnapshotJson);
        } catch (Throwable err) {
            LogUtil.e(TAG, err);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Throwable err) {
                    LogUtil.e(TAG, err);
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when Gson cannot serialise the object.
     */
    public static String serialiseFromGson( Object object) {
        String jsonString = null;

        try {
            jsonString = new Gson().toJson(object);
        } catch (Throwable err) {
            LogUtil.e(TAG, err);
        }

        return jsonString;
    }
}
