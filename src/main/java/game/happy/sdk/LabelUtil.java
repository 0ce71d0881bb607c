package game.happy.sdk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The label set: switches and numbers that the publisher sets per build, read from a key=value
 * file in the app's assets. Before init, or when the file can't be read, every label has its
 * default.
 */
public class LabelUtil {
    private static LabelUtil labelUtil;
    private Properties labels = new Properties();

    public static synchronized LabelUtil getInstance(){
        if (labelUtil==null) labelUtil=new LabelUtil();
        return labelUtil;
    }

    /**
     * Loads the assets file named labelName in place of any set loaded before.
     */
    public void init(Context context, String labelName){
        Properties loaded = new Properties();
        try {
            InputStream in = context.getAssets().open(labelName);
            try {
                loaded.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e("LabelUtil", "标签读取失败:" + labelName, e);
        }
        labels = loaded;
    }

    /**
     * The label's whole number, or def when it is unset or not a number.
     */
    public int labelValue(Context context, String key, int def){
        String value = labels.getProperty(key);
        if (value == null) return def;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * A switch: on only when the label is 1.
     */
    public boolean labelValue(Context context, String key){
        return labelValue(context, key, 0) == 1;
    }
}
