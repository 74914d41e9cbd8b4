/*
 * Base for list replies fetched while DialogHelper's loading dialog is up, so showLoading must
 * have run first. Subclasses give the reply key and implement show, while rows does the parsing.
 */
package com.nornenia.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

import util.DialogHelper;
import com.google.gson.Gson;
import util.Callback;

/**
 * Reply of a list request made behind the loading dialog: the dialog closes and the rows under
 * key go to show on the main thread. An unreadable reply shows nothing more.
 */
abstract class LoadingListCallback extends Callback {
    private final String key;

    LoadingListCallback(String key) {
        super(1);
        this.key = key;
    }

    /** The rows of a reply: those under key at its top. */
    ArrayList<HashMap<String, Object>> rows(Gson parser, String reply) {
        HashMap<String, Object> map = parser.fromJson(reply, new LanMapTypeToken().getType());
        // A missing key gives null, and show then receives null.
        return parser.fromJson(parser.toJson(map.get(key)), new MapListHolder().getType());
    }

    abstract void show(ArrayList<HashMap<String, Object>> rows);

    @Override
    public void onSuccess(Object o) {
        // Dismissed before parsing, so the dialog closes even when the reply is unreadable or show
        // throws.
        DialogHelper.loadingDialog.dismiss();
        try {
            show(rows(new Gson(), (String) o));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        DialogHelper.loadingDialog.dismiss();
    }
}
