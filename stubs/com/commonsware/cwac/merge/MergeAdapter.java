package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement for the CWAC MergeAdapter: shows several adapters one after another as one
 * list.
 */
public class MergeAdapter extends BaseAdapter {
    private final List<ListAdapter> pieces = new ArrayList<>();

    public void addAdapter(ListAdapter adapter) {
        pieces.add(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int total = 0;
        for (ListAdapter piece : pieces) {
            total += piece.getCount();
        }
        return total;
    }

    @Override
    public Object getItem(int position) {
        for (ListAdapter piece : pieces) {
            if (position < piece.getCount()) {
                return piece.getItem(position);
            }
            position -= piece.getCount();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        for (ListAdapter piece : pieces) {
            if (position < piece.getCount()) {
                return piece.getItemId(position);
            }
            position -= piece.getCount();
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (ListAdapter piece : pieces) {
            if (position < piece.getCount()) {
                // Hands on null instead of convertView, which the CWAC class passes through. Every
                // row is therefore built anew. This stub also reports only BaseAdapter's single
                // view type, so it never reuses a row from another piece.
                return piece.getView(position, null, parent);
            }
            position -= piece.getCount();
        }
        return null;
    }
}
