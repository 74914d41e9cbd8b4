/*
 * Base for RecyclerView adapters over an ArrayList. The subclass names a binding class per view
 * type, and onCreateViewHolder inflates it by reflection into a Holder. onBindViewHolder passes
 * the held binding and the row's item to onBindView, then wires whichever click listeners were
 * set. The list is the caller's own reference, so changes to it show after a notify call.
 */
package com.nornenia.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

/**
 * Base of the list adapters: each row's binding class comes from onCreateView and is inflated by
 * its static inflate; taps and long presses go to the listeners with the row's position and item.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.Holder> {
    public Context context;
    public ArrayList<T> list;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;

    public BaseAdapter(ArrayList<T> data) {
        this.list = data;
    }

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> list);

    public abstract int getItemViewType(int position, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLongItemClickListener(OnItemClickListener listener) {
        this.onLongItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Hands the subclass the item as well, so view types can depend on row content.
        return getItemViewType(position, list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        try {
            // The three-argument inflate with false leaves attaching the row to RecyclerView
            // itself. context is refreshed from the parent on every call.
            ViewBinding binding = (ViewBinding) onCreateView(parent, viewType)
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, false);
            return new Holder(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = list.get(position);
        onBindView(holder.binding, item, position, holder.getItemViewType(), list);
        // Only set ones: a row whose root the adapter wired itself (a card) keeps that listener.
        if (onItemClickListener != null) {
            // The position is read at tap time, so a row that moved since binding reports its
            // current place, while item stays the one it was bound with.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder.getAdapterPosition(), item));
        }
        if (onLongItemClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                onLongItemClickListener.onItemClick(v, holder.getAdapterPosition(), item);
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public Holder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object item);
    }

    public interface ItemClickListener extends OnItemClickListener {
    }
}
