package com.alsanex.phonebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;

import java.util.List;

/**
 * Phone contacts with a check box each; the check state is kept on the contact.
 */
public class PhoneBookAdapter extends RecyclerView.Adapter<PhoneBookAdapter.ViewHolder> {

    private final Context context;
    private List<PhoneContact> contacts;

    public PhoneBookAdapter(Context context, List<PhoneContact> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    public void setContacts(List<PhoneContact> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_invite_member, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PhoneContact contact = contacts.get(position);
        holder.name.setText(contact.getName());
        holder.number.setText(contact.getNumber());
        holder.select.setOnCheckedChangeListener(null);
        holder.select.setChecked(contact.isSelected());
        holder.select.setOnCheckedChangeListener((buttonView, isChecked) -> contact.setSelected(isChecked));
        holder.itemView.setOnClickListener(v -> holder.select.toggle());
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox select;
        final TextView name;
        final TextView number;

        ViewHolder(View view) {
            super(view);
            select = view.findViewById(R.id.cb_member_select);
            name = view.findViewById(R.id.txt_name);
            number = view.findViewById(R.id.txt_location);
        }
    }
}
