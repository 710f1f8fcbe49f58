/*
 * Adapter over a list of strings, each shown in the text view of the item_text_wheel layout. A row
 * tap is passed as a position to the ClickInterface set through setClickInterface; with no
 * interface set, taps do nothing.
 */
package com.soldevik.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.mall.R;

import java.util.List;

/**
 * A list of plain text rows (e.g. the choices of a bottom pop-up); a tap reports the row's position.
 */
public class BaseTextViewRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ClickInterface {
        void onClick(int position);
    }

    private final Context context;
    /**
     * The caller's list is kept as given, so changes to it show up after a notify call on this
     * adapter.
     */
    private final List<String> data;
    private ClickInterface clickInterface;

    public BaseTextViewRecyAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    public void setClickInterface(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text_wheel, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.textView)).setText(data.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (clickInterface != null) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays right after inserts or removals. It is NO_POSITION (-1) if the row is
                // being removed.
                clickInterface.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
