/*
 * initData posts video/list with the stored token and, when the list arrives on the main thread,
 * sets a ListView adapter that fills item_video rows with each video's title and cover. Failures
 * go to DataCallBack's own onFail, which this screen does not override.
 */
package xyz.zenrino.xiaole.video;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;

import java.util.List;

import xyz.zenrino.xiaole.base.component.TitledActivity;
import xyz.zenrino.xiaole.modle.DataCallBack;
import xyz.zenrino.xiaole.modle.ModleUtil;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.modle.bean.Video;
import xyz.zenrino.xiaole.student.R;

/** The student's videos (cover and title) from the service. */
public class MyVideoActivity extends TitledActivity {

    @Override
    protected String getPageTitle() {
        return "我的视频";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_video;
    }

    @Override
    protected void initData(Intent intent) {
        // The TypeReference subclass keeps List<Video> so fastjson parses the array into Video
        // objects.
        ModleUtil.post("video/list", UserToken.getDefault().getToken(), new TypeReference<List<Video>>() {
        }.getType(), new DataCallBack<List<Video>>() {
            @Override
            public void onGetData(List<Video> data) {
                ((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<Video>(MyVideoActivity.this, 0, data) {
                    @Override
                    public View getView(int position, View view, ViewGroup parent) {
                        // Recycled rows are reused and only a null view inflates item_video; the 0
                        // resource id given to ArrayAdapter goes unused by this getView.
                        if (view == null) {
                            view = getLayoutInflater().inflate(R.layout.item_video, parent, false);
                        }
                        ((TextView) view.findViewById(R.id.name)).setText(getItem(position).title);
                        // The portrait placeholder shows until the cover loads.
                        Glide.with(MyVideoActivity.this).load(getItem(position).cover).placeholder(R.drawable.portrait)
                                .into((ImageView) view.findViewById(R.id.cover));
                        return view;
                    }
                });
            }
        });
    }
}
