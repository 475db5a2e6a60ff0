/*
 * Lists wallet transactions as rows with a title, date, signed amount and icon. The status field
 * picks the style: "2" gets a minus sign, red text and the debit icon; anything else gets a plus
 * sign, green text and the add-money icon.
 */
package app.quiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.model2.SummaryRecord;

import com.app.speedo7.R;

import java.util.ArrayList;

public class WalletAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<SummaryRecord> items;

    public WalletAdapter(Context context, ArrayList<SummaryRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, R.layout.cardview_walletlist, parent, false);
        return new WalletViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        WalletViewHolder walletViewHolder = (WalletViewHolder) holder;
        SummaryRecord item = items.get(position);
        // The id field is shown as the row title, and the title field is shown as the amount
        // below.
        walletViewHolder.titleView.setText(item.id);
        walletViewHolder.dateView.setText(item.time);
        // status "2" marks a debit
        if (item.status.equals("2")) {
            // A title of "50" shows "- 50". status must be non-null, since equals is called on it.
            walletViewHolder.amountView.setText(AppUtils.newBuilder("- ").append(item.title).toString());
            AppUtils.setTextColorRes(context, R.color.red, walletViewHolder.amountView);
            // Text, color and icon are all set in both branches, so a recycled row never keeps the
            // other branch's look.
            walletViewHolder.iconView.setBackground(context.getResources().getDrawable(R.drawable.debited_icon_yellow));
        } else {
            // Any status other than "2", including an empty one, lands here and shows as a credit,
            // e.g. "+ 50".
            walletViewHolder.amountView.setText(AppUtils.newBuilder("+ ").append(item.title).toString());
            AppUtils.setTextColorRes(context, R.color.green_new, walletViewHolder.amountView);
            walletViewHolder.iconView.setBackground(context.getResources().getDrawable(R.drawable.addmoney_icon));
        }
    }

    public class WalletViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView amountView;
        public TextView dateView;
        public ImageView iconView;

        public WalletViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.wallet_title);
            amountView = (TextView) itemView.findViewById(R.id.wallet_amount);
            dateView = (TextView) itemView.findViewById(R.id.wallet_date);
            iconView = (ImageView) itemView.findViewById(R.id.wallet_icon);
        }
    }
}
