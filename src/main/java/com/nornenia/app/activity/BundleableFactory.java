package com.nornenia.app.activity;

import android.os.Bundle;
import android.os.HandlerThread;
import android.view.View;

import androidx.constraintlayout.core.state.u62bu64au63au647_2;

import com.nornenia.app.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import codec.CodecNames;
import functions.ValueSupplier;
import helpers.BundleLists;
import helpers.Checks;
import player.BundleConvertible;
import player.MediaInfo;
import player.RatingValue;
import selection.SelectionParams;
import tracks.Group;
import tracks.GroupArray;

/**
 * kind controls both the thread name from get() and which type fromBundle() rebuilds.
 */
public final class BundleableFactory implements BaseAdapter.OnItemClickListener, BundleConvertible.Creator,
        ValueSupplier {
    public final int kind;

    @Override
    public Object get() {
        // Returns a new HandlerThread on every call without starting it. Its name is built from
        // kind and the fixed prefix.
        return new HandlerThread(CodecNames.threadName(kind, "ExoPlayer:MediaCodecAsyncAdapter:"));
    }

    // kind 1 restores media info, kind 2 a group array, any other kind a selection entry.
    @Override
    public BundleConvertible fromBundle(Bundle bundle) {
        boolean valid = true;
        switch (kind) {
            case 1:
                {
                    MediaInfo.Builder builder = new MediaInfo.Builder();
                    builder.textKey0 = bundle.getCharSequence(MediaInfo.keyForField(0));
                    builder.textKey1 = bundle.getCharSequence(MediaInfo.keyForField(1));
                    builder.textKey2 = bundle.getCharSequence(MediaInfo.keyForField(2));
                    builder.textKey3 = bundle.getCharSequence(MediaInfo.keyForField(3));
                    builder.textKey4 = bundle.getCharSequence(MediaInfo.keyForField(4));
                    builder.textKey5 = bundle.getCharSequence(MediaInfo.keyForField(5));
                    builder.textKey6 = bundle.getCharSequence(MediaInfo.keyForField(6));
                    // The array is cloned below, so the builder does not share the bundle's array.
                    byte[] byteArray = bundle.getByteArray(MediaInfo.keyForField(10));
                    // Read only when present, so a missing key stays null instead of getInt's
                    // default of 0.
                    Integer bytesType = bundle.containsKey(MediaInfo.keyForField(29))
                            ? Integer.valueOf(bundle.getInt(MediaInfo.keyForField(29))) : null;
                    builder.bytesKey10 = byteArray != null ? byteArray.clone() : null;
                    builder.intKey29 = bytesType;
                    builder.uriKey11 = bundle.getParcelable(MediaInfo.keyForField(11));
                    builder.textKey22 = bundle.getCharSequence(MediaInfo.keyForField(22));
                    builder.textKey23 = bundle.getCharSequence(MediaInfo.keyForField(23));
                    builder.textKey24 = bundle.getCharSequence(MediaInfo.keyForField(24));
                    builder.textKey27 = bundle.getCharSequence(MediaInfo.keyForField(27));
                    builder.textKey28 = bundle.getCharSequence(MediaInfo.keyForField(28));
                    builder.textKey30 = bundle.getCharSequence(MediaInfo.keyForField(30));
                    builder.bundleKey1000 = bundle.getBundle(MediaInfo.keyForField(1000));
                    boolean hasKey8 = bundle.containsKey(MediaInfo.keyForField(8));
                    u62bu64au63au647_2 ratingCreator = RatingValue.CREATOR;
                    // A rating is restored only when the key exists and holds a non-null bundle.
                    if (hasKey8) {
                        Bundle ratingBundle = bundle.getBundle(MediaInfo.keyForField(8));
                        if (ratingBundle != null) {
                            builder.ratingKey8 = (RatingValue) ratingCreator.ﺯﺵتﻝ(ratingBundle);
                        }
                    }
                    if (bundle.containsKey(MediaInfo.keyForField(9))) {
                        Bundle ratingBundle = bundle.getBundle(MediaInfo.keyForField(9));
                        if (ratingBundle != null) {
                            builder.ratingKey9 = (RatingValue) ratingCreator.ﺯﺵتﻝ(ratingBundle);
                        }
                    }
                    // Each number or flag is copied only when its key exists, so the builder keeps
                    // its own default rather than getting 0 or false.
                    if (bundle.containsKey(MediaInfo.keyForField(12))) {
                        builder.intKey12 = bundle.getInt(MediaInfo.keyForField(12));
                    }
                    if (bundle.containsKey(MediaInfo.keyForField(13))) {
                        builder.intKey13 = bundle.getInt(MediaInfo.keyForField(13));
                    }
                    if (bundle.containsKey(MediaInfo.keyForField(14))) {
                        builder.intKey14 = bundle.getInt(MediaInfo.keyForField(14));
                    }
                    if (bundle.containsKey(MediaInfo.keyForField(15))) {
                        builder.boolKey15 = bundle.getBoolean(MediaInfo.keyForField(15));
                    }
                    if (bundle.containsKey(MediaInfo.keyForField(16))) {
                        builder.intKey16 = bundle.getInt(MediaInfo.keyForField(16));
                    }
                    if (bundle.containsKey(MediaInfo.keyForField(17))) {
                        builder.intKey17 = bundle.getInt(MediaInfo.keyForField(17));
                    }
                    if (bundle.containsKey(MediaInfo.keyForField(18))) {
                        builder.intKey18 = bundle.getInt(MediaInfo.keyForField(18));
                    }
                    if (bundle.containsKey(MediaInfo.keyForField(19))) {
                        builder.intKey19 = bundle.getInt(MediaInfo.keyForField(19));
                    }
                    if (bundle.containsKey(MediaInfo.keyForField(20))) {
                        builder.intKey20 = bundle.getInt(MediaInfo.keyForField(20));
                    }
                    if (bundle.containsKey(MediaInfo.keyForField(21))) {
                        builder.intKey21 = bundle.getInt(MediaInfo.keyForField(21));
                    }
                    if (bundle.containsKey(MediaInfo.keyForField(25))) {
                        builder.intKey25 = bundle.getInt(MediaInfo.keyForField(25));
                    }
                    if (bundle.containsKey(MediaInfo.keyForField(26))) {
                        builder.intKey26 = bundle.getInt(MediaInfo.keyForField(26));
                    }
                    return new MediaInfo(builder);
                }
            case 2:
                {
                    GroupArray empty = GroupArray.EMPTY;
                    // Keys are field indexes in base 36: Integer.toString(0, 36) is "0", 1 gives
                    // "1" and 2 gives "2".
                    ArrayList groupBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                    // A missing list gives a newly built GroupArray, and each entry is otherwise
                    // rebuilt through Group.CREATOR.
                    return groupBundles == null ? new GroupArray()
                            : new GroupArray((Group[]) BundleLists.fromBundleList(Group.CREATOR,
                            groupBundles).toArray(new Group[0]));
                }
            default:
                {
                    // first and second default to -1 when absent, so a missing or negative value
                    // makes the argument check receive false.
                    int first = bundle.getInt(Integer.toString(0, 36), -1);
                    int[] values = bundle.getIntArray(Integer.toString(1, 36));
                    int second = bundle.getInt(Integer.toString(2, 36), -1);
                    Checks.checkArgument(first < 0 || second < 0 ? false : valid);
                    // A missing array comes back null, and this throws NullPointerException before
                    // the entry is built.
                    Objects.requireNonNull(values);
                    return new SelectionParams.SelectionEntry(first, second, values);
                }
        }
    }

    public BundleableFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        HashMap map = (HashMap) item;
        int status = QqPrivilegeActivity$1.status;
    }
}
