/*
 * Binds dictionary entry maps to ItemDictionaryBinding rows with a single view type. The voice
 * button reports its row index to whichever VoiceListener was set last, and until one is set its
 * taps do nothing.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemDictionaryBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Dictionary entry card: the word ("name"), its "pinyin" and explanation ("content"); the voice
 * button tells the listener the row to pronounce.
 */
public class DictionaryAdapter extends BaseAdapter<HashMap<String, Object>> {
    private VoiceListener voiceListener;

    public DictionaryAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    public void setVoiceListener(VoiceListener listener) {
        this.voiceListener = listener;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemDictionaryBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemDictionaryBinding binding = (ItemDictionaryBinding) viewBinding;
        // A missing key shows the text "null", since String.valueOf turns a null value into that
        // word.
        binding.name.setText(String.valueOf(map.get("name")));
        binding.pinyin.setText(String.valueOf(map.get("pinyin")));
        binding.content.setText(String.valueOf(map.get("content")));
        // position is captured at bind time, so the listener gets the index the row had when it
        // was last bound.
        binding.voice.setOnClickListener(v -> {
            if (voiceListener != null) {
                voiceListener.playVoiceAt(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        return 0;
    }

    public interface OnVoiceClickListener {
        void playVoice(int position);
    }

    public interface VoiceListener {
        void playVoiceAt(int position);
    }
}
