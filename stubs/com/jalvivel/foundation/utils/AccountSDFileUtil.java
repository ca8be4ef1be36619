// Stand-in for the foundation SDK's sdcard account file: SDK info (e.g. the device uuid) kept as a
// JSON object in <external storage>/ft_foundation/sdk_info, shared by the maker's games.
package com.jalvivel.foundation.utils;

import android.content.Context;
import android.os.Environment;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class AccountSDFileUtil {

    public static final String FOLDER = "ft_foundation";
    public static final String FILE_NAME = "sdk_info";

    private static final AccountSDFileUtil INSTANCE = new AccountSDFileUtil();

    public static AccountSDFileUtil getInstance() {
        return INSTANCE;
    }

    public static File getInfoFile() {
        return new File(new File(Environment.getExternalStorageDirectory(), FOLDER), FILE_NAME);
    }

    /**
     * Returns the value stored under key in the SDK info file, or "" when the file or key is absent.
     */
    public String dealSDKInfo(Context context, String key) {
        File file = getInfoFile();
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8)).optString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
