/*
 * Routes several unrelated UI callbacks to the screens that own them. Each instance is built with
 * an integer kind and a target object, and each interface method casts target to the type that
 * kind implies before forwarding the event. accept always reports a save failure to the picture
 * screen, onItemClick branches on kind, and playVoiceAt always treats target as a dictionary load
 * task. Kind and target must be paired correctly, since a mismatch only shows up as a
 * ClassCastException when the callback fires.
 */
package androidx.constraintlayout.core.state;

import android.content.Intent;
import android.view.View;

import com.nornenia.app.activity.ApkActivity;
import com.nornenia.app.activity.DictionaryActivity;
import com.nornenia.app.activity.MusicActivity;
import com.nornenia.app.activity.PictureNineActivity;
import com.nornenia.app.activity.PlayerActivity;
import com.nornenia.app.activity.SniffingActivity;
import com.nornenia.app.activity.VipVideoParseActivity;
import com.nornenia.app.activity.MusicCallback;
import com.nornenia.app.activity.PlaybackCompletionListener;
import com.nornenia.app.activity.MediaStartListener;
import com.nornenia.app.activity.DictionaryLoadTask;
import com.nornenia.app.adapter.DictionaryAdapter;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.fragment.VideoListFragment;

import java.io.IOException;
import java.util.HashMap;

import functions.ValueConsumer;

import http.HttpRequestBuilder;

import common.AppInfo;
import util.DialogHelper;


/** Adapter for callback-style APIs */
public final class TaggedCallbackDispatcher implements BaseAdapter.OnItemClickListener, DictionaryAdapter.VoiceListener, ValueConsumer {
    /** Selects which behaviour the shared callbacks run. */
    public final int kind;
    /**
     * Receiver of every forwarded call; its runtime type must be the one the chosen kind casts to,
     * for example ApkActivity when kind is 2.
     */
    public final Object target;

    public TaggedCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object input) {
        // Ignores kind and casts input to Throwable, so this consumer must only be fed errors.
        PictureNineActivity.onSaveError((PictureNineActivity) target, (Throwable) input);
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        // Kinds 2, 4, 6 and 7 are matched explicitly; any other value, including 0, falls to the
        // video-list branch.
        switch (kind) {
            case 2:
                ApkActivity.onItemClick((ApkActivity) target, view, (AppInfo) item, position);
                return;
            case 4: {
                MusicActivity.ListCallback callback = (MusicActivity.ListCallback) target;
                HashMap map = (HashMap) item;
                DialogHelper.showLoading(callback.outer.context);

                HttpRequestBuilder builder = new HttpRequestBuilder();
                // The MUSICRID value is passed through DialogHelper.replace with the prefix MUSIC_
                // and an empty replacement before being appended; String.valueOf turns a missing
                // key into the text null rather than failing.
                builder.url = "http://m.kuwo.cn/newh5/singles/songinfoandlrc?musicId="
                        + DialogHelper.replace(String.valueOf(map.get("MUSICRID")), "MUSIC_", "")
                        + "&httpsStatus=1&reqId=969ba290-4b49-11eb-8db2-ebd372233623";
                builder.build().enqueue(new MusicCallback(callback));
                return;
            }
            case 6:
                SniffingActivity.onItemClick((SniffingActivity) target, view, (HashMap) item, position);
                return;
            case 7:
                VipVideoParseActivity.onHistoryItemClick((VipVideoParseActivity) target, view, (HashMap) item, position);
                return;
            default: {
                VideoListFragment fragment = (VideoListFragment) target;
                HashMap map = (HashMap) item;
                Intent intent = new Intent();

                // The url comes from the fragment's own listmap at the clicked position, while the
                // title comes from the clicked item, so the adapter's data and listmap must stay
                // in the same order.
                intent.putExtra("url", String.valueOf(((HashMap) fragment.listmap.get(position)).get("url")));
                intent.putExtra("title", String.valueOf(map.get("title")));
                // False marks a recorded video, unlike the live-list path in ViewEventHandler,
                // which passes true.
                intent.putExtra("islive", false);
                intent.setClass(fragment.context, PlayerActivity.class);
                fragment.startActivity(intent);
            }
        }
    }

    @Override
    public final void playVoiceAt(int selectIndex) {
        DictionaryLoadTask task = (DictionaryLoadTask) target;
        DictionaryActivity.SearchListener callback = task.callback;
        try {
            DictionaryActivity activity = callback.outer;

            // reset returns the shared player to its idle state, so a new source can be set even
            // while another clip is loaded or playing.
            activity.mediaPlayer.reset();
            // selectIndex indexes the activity's listmap, and that row's voices entry is the clip
            // played.
            activity.mediaPlayer.setDataSource(String.valueOf(((HashMap) activity.listmap.get(selectIndex)).get("voices")));
            activity.mediaPlayer.prepareAsync();
            activity.mediaPlayer.setOnPreparedListener(new MediaStartListener(task));
            activity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }
}
