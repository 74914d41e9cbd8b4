package app.dialog;

import android.content.Context;

/** Opens a tool by its title; another name of ToolMenuDispatcher.dispatch. */
public final class ToolLauncher {
    public static void launch(Context context, String title) {
        ToolMenuDispatcher.dispatch(context, title);
    }
}
