/*
 * Lists the shop's discount items from a static list the presenter fills, showing each item's
 * discount, name and points price. A row's exchange button is enabled only while the static
 * balance in JiFenShopActivity covers the price. A tap passes the item at the holder's current
 * position to the activity, which asks the presenter to buy it, then rechecks every remembered
 * holder that still shows a row.
 */
package xyz.zenrino.xiaole.student.jifenshop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.zenrino.xiaole.modle.bean.JiFenYouHuiData;
import xyz.zenrino.xiaole.student.R;

public class JiFenShopAdapter extends RecyclerView.Adapter<JiFenShopAdapter.ItemHolder>{
    private Context context;
    /**
     * Replaced whole by the presenter when items load; positions index straight into it.
     */
    public static List<JiFenYouHuiData> mYouHuiList=new ArrayList<>();
    /**
     * Each holder is added here on its first bind. The click loop refreshes those that show a row.
     */
    private List<ItemHolder> itemHolderList=new ArrayList<>();

    JiFenShopAdapter(Context context){
        this.context=context;
    }
    class ItemHolder extends RecyclerView.ViewHolder{
        TextView discount_text;
        TextView name_text;
        TextView price_text;
        Button exchange;
        ItemHolder(View itemView) {
            super(itemView);
            discount_text=itemView.findViewById(R.id.jifen_discount);
            name_text=itemView.findViewById(R.id.jifen_name);
            price_text=itemView.findViewById(R.id.jifen_price);
            exchange=itemView.findViewById(R.id.jifen_change);
        }
    }
    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jifen, parent, false);
        ItemHolder holder = new ItemHolder(view);
        holder.exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, since a holder is rebound to other rows as the list scrolls.
                int position=holder.getAdapterPosition();
                JiFenYouHuiData data=mYouHuiList.get(position);
                JiFenShopActivity activity=JiFenShopActivity.getInstance();
                activity.buyYouHui(data);
                for(ItemHolder itemHolder:itemHolderList){
                    // Recycled or detached holders report NO_POSITION and are skipped.
                    if(itemHolder.getAdapterPosition()!=RecyclerView.NO_POSITION){
                        refreshClickable(itemHolder,itemHolder.getAdapterPosition());
                    }
                }
            }
        });
        return holder;
    }

    /**
     * Also rewrites the activity's balance text. With a balance of 500, a price of 300 gives a
     * clickable, normal button and a price of 800 a grey, unclickable one; the two tests are exact
     * opposites, so one branch always runs.
     */
    private void refreshClickable(ItemHolder holder,int position){
        JiFenShopActivity.getInstance().setJifenTextview();
        if(JiFenShopActivity.myJiFen<mYouHuiList.get(position).getPrice()){
            holder.exchange.setClickable(false);
            holder.exchange.setBackgroundResource(R.drawable.btn_round_style_unclickable);
        }
        if(JiFenShopActivity.myJiFen>=mYouHuiList.get(position).getPrice()){
            holder.exchange.setClickable(true);
            holder.exchange.setBackgroundResource(R.drawable.btn_round_style);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Holders are bound many times, so the check keeps each one listed once.
        if(!itemHolderList.contains(holder)){
            itemHolderList.add(holder);
        }
        JiFenYouHuiData data=mYouHuiList.get(position);
        Log.d("mytest", "onBindViewHolder: "+data.getDiscount()+" "+data.getYouHuiName()+" "+data.getPrice());
        holder.discount_text.setText(""+data.getDiscount());
        holder.name_text.setText(""+data.getYouHuiName());
        holder.price_text.setText(data.getPrice()+"积分");
        refreshClickable(holder,position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when the list is replaced.
        return position;
    }

    @Override
    public int getItemCount() {
        return mYouHuiList.size();
    }
}
