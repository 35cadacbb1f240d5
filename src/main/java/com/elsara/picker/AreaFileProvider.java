/*
 * Builds the fixed path of the cached region JSON file inside the app's private files directory.
 */
package com.elsara.picker;

import android.content.Context;

public class AreaFileProvider {
    public static String getFilesPath(Context context) {
        return context.getFilesDir() + "/area.json";
    }
}
