/*
 * Abstract RecyclerView adapter that owns a list of NewsBean items and leaves view creation and
 * binding to subclasses. Each mutator calls notifyDataSetChanged, except removeAll and addAll
 * given null. Ids come from item hash codes, with stable ids enabled.
 */
package com.cynemex.cardealer.adapter;

import android.support.v7.widget.RecyclerView;

import com.cynemex.cardealer.result.NewsBean;
import com.cynemex.cardealer.util.LogUtil;
import com.cynemex.cardealer.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class VisitAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<NewsBean> items;

    public VisitAdapter() {
        items = new ArrayList<>();
        // Stable ids make RecyclerView match rows by getItemId, which here is the item's hashCode,
        // so items with equal hash codes share an id.
        setHasStableIds(true);
    }

    public void add(NewsBean item){
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int location, NewsBean item) {
        items.add(location, item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends NewsBean> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(NewsBean item) {
        items.remove(item);
        notifyDataSetChanged();
        LogUtil.d("T3", TimeUtils.nowTime()+item.toString());
    }

    /**
     * Clears the list without notifying, so callers must notify the adapter themselves.
     */
    public void removeAll(){
        items.clear();
    }


    /**
     * Returns the backing list itself, so edits made through it send no notification.
     */
    public List<NewsBean> getItems() {
        return items;
    }

    public NewsBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
