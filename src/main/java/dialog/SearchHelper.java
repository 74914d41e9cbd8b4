package dialog;

import android.content.Context;

import app.dialog.ToolMenuDispatcher;

/** Opens a tool by its title; another name of app.dialog.ToolMenuDispatcher.dispatch. */
public final class SearchHelper {
    public static void openTool(Context context, String title) {
        ToolMenuDispatcher.dispatch(context, title);
    }
}
