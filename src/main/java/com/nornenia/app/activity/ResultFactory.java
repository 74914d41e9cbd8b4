package com.nornenia.app.activity;

import android.net.Uri;
import android.os.Bundle;

import com.nornenia.app.widget.CompassServantView;

import java.util.Map;

import player.MediaEntry;

import playerutil.ValueConsumer;

/**
 * Each interface method serves a separate role. Only fromBundle reads kind: 1 builds live
 * settings, and any other value builds a star rating.
 */
public final class ResultFactory implements CompassServantView.Listener, player.BundleValue.Creator, extractor.ExtractorProvider, ValueConsumer, callback.Listener {
    public final int kind;

    public ResultFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The argument must be a SessionManager.SessionReference, and its session is released.
     */
    @Override
    public final void accept(Object obj) {
        ((session.SessionManager.SessionReference) obj).session.release();
    }

    @Override
    public final player.BundleValue fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 1:
                // Base-36 keys turn the indexes 0 to 4 into "0" to "4". A missing long defaults to
                // Long.MIN_VALUE + 1 and a missing float to -Float.MAX_VALUE.
                return new MediaEntry.LiveSettings(bundle.getLong(Integer.toString(0, 36), -9223372036854775807L), bundle.getLong(Integer.toString(1, 36), -9223372036854775807L), bundle.getLong(Integer.toString(2, 36), -9223372036854775807L), bundle.getFloat(Integer.toString(3, 36), -3.4028235E38f), bundle.getFloat(Integer.toString(4, 36), -3.4028235E38f));
            default:
                // The stored rating type has to be 2 for this kind of rating
                playerutil.Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 2);
                int maxStars = bundle.getInt(Integer.toString(1, 36), 5);
                float starRating = bundle.getFloat(Integer.toString(2, 36), -1.0f);
                // A stored rating of -1 marks an unrated value, so only the star count is passed
                // on, which defaults to 5.
                return starRating == -1.0f ? new player.StarScore(maxStars) : new player.StarScore(starRating, maxStars);
        }
    }

    public final extractor.StreamExtractor[] createExtractors() {
        return new extractor.StreamExtractor[]{new demux.FormatExtractor()};
    }

    /**
     * The URI and map are ignored, and every call returns a new one-element array.
     */
    @Override
    public final extractor.StreamExtractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }
}
