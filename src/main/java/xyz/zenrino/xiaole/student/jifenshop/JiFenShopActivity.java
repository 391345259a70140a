/*
 * Runs the points shop screen: it asks the presenter for the list of discount items and for the
 * user's points balance, shows the balance, and builds the list once the items arrive. The screen
 * and the balance sit in static fields so the list adapter can reach them. A purchase goes from
 * the adapter through buyYouHui to the presenter, and a successful one comes back as buyFinish,
 * which lowers the balance locally and rechecks every row.
 */
package xyz.zenrino.xiaole.student.jifenshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import xyz.zenrino.xiaole.base.component.BaseActivity;
import xyz.zenrino.xiaole.modle.bean.JiFenYouHuiData;
import xyz.zenrino.xiaole.student.R;

public class JiFenShopActivity extends BaseActivity implements JiFenView {
    private JiFenShopPresenter jiFenShopPresenter;
    /**
     * Set in onCreate and cleared in onDestroy; the adapter's buy handler reaches this screen
     * through it.
     */
    public static JiFenShopActivity activity;
    private TextView jiFenValue;
    private RecyclerView recyclerView;
    private JiFenShopAdapter adapter;
    /**
     * Read by the adapter to enable each buy button; set from the server in refreshJiFenValue and
     * lowered in buyFinish.
     */
    public static int myJiFen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
    }

    @Override
    protected void initData(Intent intent) {
        jiFenShopPresenter=new JiFenShopPresenter(this);
        // Both requests answer later, through setRecyclerView and refreshJiFenValue.
        jiFenShopPresenter.getYouHuiData();
        setMyJiFen();
    }

    @Override
    protected void initView() {
        jiFenValue=findViewById(R.id.jifen);
        ImageView btnBack = findViewById(R.id.title_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_jifen_shop;
    }

    @Override
    public void showErrorPage() {

    }

    /**
     * Null before the first onCreate and after this screen is destroyed.
     */
    public static JiFenShopActivity getInstance(){
        return activity;
    }

    public void setJifenTextview(){
        // Needs jiFenValue, which is found in initView.
        jiFenValue.setText(myJiFen+"");
    }

    public void buyYouHui(JiFenYouHuiData data){
        jiFenShopPresenter.buyYouHui(data);
    }

    public void setMyJiFen(){
        jiFenShopPresenter.refreshJiFen();
    }
    @Override
    public void setRecyclerView() {
        recyclerView=findViewById(R.id.jifen_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new JiFenShopAdapter(JiFenShopActivity.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refreshJiFenValue(int jiFen) {
        myJiFen=jiFen;
        setJifenTextview();
        // Rows bound before the balance arrived are checked again against it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        // Asks for a fresh balance each time the screen returns; the stored one is shown until the
        // answer comes.
        setMyJiFen();
        setJifenTextview();
        super.onResume();
    }

    @Override
    public void buyFinish(int price) {
        // The balance drops by the price of the item bought, e.g. 800 - 300 = 500, and the rows are
        // checked again against it.
        myJiFen-=price;
        setJifenTextview();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The static handle is dropped with this screen, unless a newer shop screen holds it.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
