/*
 * Shows people grouped by header word. Each row shows the name, and the header label appears only
 * where it differs from the previous row's header, so a list sorted by header reads as sections.
 * An extra image is shown for people whose choose flag is set. getItem and getItemId return the
 * person and its position.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.cardealer.model.Person;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class ContactsAdapter extends BaseAdapter {
    private List<Person> list;
    private LayoutInflater inflater;
    public ContactsAdapter(Context context, List<Person> list){

        inflater = LayoutInflater.from(context);

        this.list = list;
    }

    public int getCount() {

        return list.size();
    }

    public Object getItem(int position) {

        return list.get(position);
    }

    public long getItemId(int position) {

        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        String header = null;
        if(convertView == null){
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_contacts, null);
            holder.tv_word = (TextView) convertView.findViewById(R.id.tv_word);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.item_contacts_img = (ImageView) convertView.findViewById(R.id.item_contacts_img);

            convertView.setTag(holder);
        }else{

            holder = (ViewHolder) convertView.getTag();
        }

        // Header words must be non-null for every row after the first, because equals is called on
        // this value.
        header = list.get(position).getHeaderWord();

        holder.tv_word.setText(header);
        holder.tv_name.setText(list.get(position).getName());

        // The first row always shows its header, and later rows compare with the person above. For
        // headers A, A, B the label shows on rows 0 and 2 only. Every branch sets the visibility,
        // so a recycled row never keeps the previous state.
        if(position==0){
            holder.tv_word.setVisibility(View.VISIBLE);
        }else{

            String preHeader = list.get(position -1).getHeaderWord();

            if(header.equals(preHeader)){
                holder.tv_word.setVisibility(View.GONE);
            }else{
                holder.tv_word.setVisibility(View.VISIBLE);
            }

        }

        // Both branches set the image's visibility, so a recycled row shows exactly this person's
        // choose flag.
        if (list.get(position).isChoose()) {
            holder.item_contacts_img.setVisibility(View.VISIBLE);

        } else {
            holder.item_contacts_img.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder{
        private TextView tv_word;
        private TextView tv_name;
        private ImageView item_contacts_img;
    }
}
