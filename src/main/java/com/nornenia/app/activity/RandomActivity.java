/*
 * Generates random integers between a minimum and a maximum typed by the user, with the count
 * taken from the seekbar, and shows them in a two-column grid where clicking a number copies it.
 * The generate handler checks both fields, fills listmap with one map per number and binds an
 * IptvAdapter over it. The reset handler empties the fields and the list and binds
 * Recyclerview1Adapter over the empty list. listmap is final, so it is cleared and refilled in
 * place rather than replaced. The static methods at the end forward to the private handlers so
 * listener objects outside the class can reach them.
 */
package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.nornenia.app.R;
import com.nornenia.app.adapter.IptvAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ActivityRandomBinding;
import com.gyf.immersionbar.ImmersionBar;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class RandomActivity extends BaseActivity<ActivityRandomBinding> {
    /**
     * Scratch map that is reassigned for each generated number; after a run it refers to the last
     * row.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Grid rows, each a map with a single "name" entry holding one generated number as text.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("随机数生成");
        binding.ctl.setSubtitle("生成1-10个随机数");
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(7, this));

        binding.rv.setItemViewCacheSize(9999);
        // Each watcher turns off its field's error as soon as the text starts to change, so a
        // message from the last click does not stay up while the user types.
        binding.textInputEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                binding.textInputLayout1.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.textInputEditText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                binding.textInputLayout2.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.button1.setOnClickListener(new ActivityClickListener3(12, this));
        binding.button2.setOnClickListener(new EndIconListener(6, this));
    }

    private void onNavigationClick(View _v) {
        onBackPressed();
    }

    private void onGenerateClick(View _v) {
        // The checks run in order: minimum empty, maximum empty, then minimum greater than
        // maximum. Each one shows a single error and stops, so only the first failing check is
        // reported.
        if (TextUtils.isEmpty(binding.textInputEditText1.getText())) {
            binding.textInputLayout1.setError("请输入最小值");
            binding.textInputLayout1.setErrorEnabled(true);
        } else {
            if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
                binding.textInputLayout2.setError("请输入最大值");
                binding.textInputLayout2.setErrorEnabled(true);
            } else {
                // Compared as doubles. For example, min 10 and max 2 put the error on the maximum
                // field, while equal values pass and produce numbers that all equal that value.
                if (Double.parseDouble(String.valueOf(binding.textInputEditText1.getText())) > Double.parseDouble(String.valueOf(binding.textInputEditText2.getText()))) {
                    binding.textInputLayout2.setError("最大值不能小于最小值");
                    binding.textInputLayout2.setErrorEnabled(true);
                } else {
                    // The integer parsing below rejects decimals that passed the double check. For
                    // example, min "1.5" and max "4" pass, then throw NumberFormatException here
                    // after both lists are cleared, so no new adapter is bound.
                    try {
                        map.clear();
                        listmap.clear();
                        // The count is the seekbar's progress; a progress of 0 gives an empty
                        // array and an empty grid.
                        String[] numbers = new String[binding.seekbar1.getProgress()];
                        for (int i = 0; i < binding.seekbar1.getProgress(); i++) {
                            // value = nextInt(max - min + 1) + min. For min 3 and max 10: nextInt
                            // gives 0..7 and +3 gives 3..10; min -5 and max 0 give -5..0.
                            numbers[i] = String.valueOf(new Random().nextInt(Integer.parseInt(String.valueOf(binding.textInputEditText2.getText())) - Integer.parseInt(String.valueOf(binding.textInputEditText1.getText())) + 1) + Integer.parseInt(String.valueOf(binding.textInputEditText1.getText())));
                        }
                        for (String s : numbers) {
                            // A new map for each number, because reusing one map would make every
                            // row share the same object and show only the last number.
                            map = new HashMap<>();
                            map.put("name", s);
                            listmap.add(map);
                        }

                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        binding.rv.setVisibility(View.VISIBLE);
                        // Two vertical columns in a staggered grid, so rows of different heights
                        // pack together.
                        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

                        BaseAdapter adapter = new IptvAdapter(listmap);
                        adapter.setOnItemClickListener(new FragmentCallback(0, this, _v));

                        binding.rv.setAdapter(adapter);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Copies the clicked row's "name" value as plain text to the system clipboard, then confirms
     * with a toast. The row view and position are not used.
     */
    private void onItemClick(View _v, View v, HashMap<String, Object> item, int position) {
        ((ClipboardManager) _v.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", (CharSequence) item.get("name")));
        ToastUtils.makeText(context, "复制成功", 0).show();
    }

    /**
     * Empties both fields and the shared row list, then binds a new adapter over the emptied list
     * so the grid shows nothing.
     */
    private void onResetClick(View _v) {
        androidx.core.content.res.BindingSteps.animateNextLayout(binding.getRoot());
        binding.textInputEditText1.setText("");
        binding.textInputEditText2.setText("");
        listmap.clear();

        binding.rv.setAdapter(new Recyclerview1Adapter(listmap));
    }

    /**
     * Adapter over the same row maps that inflates item_random rows and sets each row's text from
     * its "key" entry.
     */
    public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {

        /**
         * Holds the caller's list object itself, so later changes to that list show up after a
         * rebind.
         */
        ArrayList<HashMap<String, Object>> _data;

        public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
            _data = _arr;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
            LayoutInflater _inflater = (LayoutInflater) _viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the layout params are set by hand: full width and a
            // height that wraps the content.
            View _v = _inflater.inflate(R.layout.item_random, null);
            RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            _v.setLayoutParams(_lp);
            return new ViewHolder(_v);
        }

        @Override
        public void onBindViewHolder(ViewHolder _holder, final int _position) {
            View _view = _holder.itemView;

            final AppCompatTextView text = _view.findViewById(R.id.text);
            text.setText((CharSequence) _data.get(_position).get("key"));
            // A long press copies the row's "key" text; returning false leaves the event
            // unconsumed.
            text.setOnLongClickListener(v -> {
                ((ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", (CharSequence) _data.get(_position).get("key")));
                ToastUtils.makeText(context, "复制成功", 0).show();
                return false;
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the current size of the list.
            return _data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View v) {
                super(v);
            }
        }
    }

    /**
     * Static entry points that forward to the private handlers.
     */
    public static void onNavigationClick(RandomActivity instance, View view) {
        instance.onNavigationClick(view);
    }

    public static void handleResetClick(RandomActivity instance, View view) {
        instance.onResetClick(view);
    }

    public static void handleGenerateClick(RandomActivity instance, View view) {
        instance.onGenerateClick(view);
    }

    /**
     * The raw HashMap is passed to onItemClick as the row item.
     */
    public static void handleItemLongClick(RandomActivity instance, View capturedView, View view, HashMap item, int position) {
        instance.onItemClick(capturedView, view, item, position);
    }
}
