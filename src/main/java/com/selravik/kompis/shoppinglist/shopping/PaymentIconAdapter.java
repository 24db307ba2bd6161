/*
 * Shows a row of payment icons from a list of drawable names. Each name is resolved at bind time
 * to a drawable resource in the app's package and set on the row's ImageView. The list is kept as
 * given, and a null list shows no rows.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.shoppinglist.R;

import java.util.List;

public class PaymentIconAdapter extends RecyclerView.Adapter<PaymentIconAdapter.ViewHolder> {
    private Context mContext;
    private List<String> list;

    public PaymentIconAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_payment_icon_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String iconName = list.get(position);
        // getIdentifier looks the name up at runtime and returns 0 when no drawable of that name
        // exists in this package.
        int icId = mContext.getResources().getIdentifier(iconName, "drawable", mContext.getPackageName());
        holder.icPaymentIcon.setImageResource(icId);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any names exist.
        return list != null ? list.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icPaymentIcon;


        public ViewHolder(@NonNull View iView) {
            super(iView);
            icPaymentIcon = iView.findViewById(R.id.ic_payment_icon);

        }
    }

}
