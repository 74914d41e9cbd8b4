package androidx.constraintlayout.core.state;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.ufea9u630u62dufebd_2;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

import collect.FrozenCollection;
import collect.FrozenList;

import parser.StreamParser;

import player.BundleSerializable;
import player.MediaEntry;

import extract.ExtractorProvider;
import extract.MediaExtractor;

import codec.CodecInfo;
import codec.CodecSelector;

import net.UrlRewriter;

import source.TrackGroupItem;
import source.TrackGroupList;

import util.BundleLists;
import util.Checks;

public final class MediaExtractorFactory implements Interpolator, UrlRewriter, BundleSerializable.Factory, ExtractorProvider, CodecSelector.ScoreFunction, TextInputLayout.u62bu64au63au647_2 {
    /** Selects which behaviour the shared callbacks run. */
    public final int kind;

    public MediaExtractorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float value) {
        return Transition.ثيغه(value);
    }

    @Override
    public final MediaExtractor[] createExtractors(Uri uri, Map map) {
        return createDefaultExtractors();
    }

    public final MediaExtractor[] createDefaultExtractors() {
        return new MediaExtractor[]{new StreamParser()};
    }

    @Override
    public final BundleSerializable restoreFromBundle(Bundle input) {
        // Bundle keys are the field indices written in base 36.
        switch (kind) {
            case 2: {
                MediaEntry.Clipping.Builder builder = new MediaEntry.Clipping.Builder();
                MediaExtractorFactory factory = MediaEntry.Clipping.FACTORY;
                long start = input.getLong(Integer.toString(0, 36), 0L);
                Checks.checkArgument(start >= 0L);
                builder.startPositionMs = start;
                long end = input.getLong(Integer.toString(1, 36), Long.MIN_VALUE);
                Checks.checkArgument(end == Long.MIN_VALUE || end >= 0L);
                builder.endPositionMs = end;
                builder.relativeToLiveWindow = input.getBoolean(Integer.toString(2, 36), false);
                builder.relativeToDefaultPosition = input.getBoolean(Integer.toString(3, 36), false);
                builder.startsAtKeyFrame = input.getBoolean(Integer.toString(4, 36), false);
                return new MediaEntry.ClippingProperties(builder);
            }
            default: {
                int i = TrackGroupList.count;
                ArrayList parcelableArrayList = input.getParcelableArrayList(Integer.toString(0, 36));
                FrozenList groups;
                if (parcelableArrayList == null) {
                    FrozenCollection.Holder holder = FrozenCollection.HOLDER;
                    groups = FrozenList.EMPTY;
                } else {
                    groups = BundleLists.fromBundleList(TrackGroupItem.FACTORY, parcelableArrayList);
                }
                return new TrackGroupList(groups);
            }
        }
    }

    @Override
    public final String addHttpPrefix(String url) {
        return ufea9u630u62dufebd_2.ﻝبـق("http:", url);
    }

    @Override
    public final int rankCodec(Object codecInfo) {
        CodecInfo info = (CodecInfo) codecInfo;
        Pattern pattern = CodecSelector.PATTERN;
        return info.name.startsWith("OMX.google") ? 1 : 0;
    }
}
