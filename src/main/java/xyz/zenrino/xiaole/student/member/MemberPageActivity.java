/*
 * Shows the student's membership page: current tier with its icon and expiry date, the coupon
 * count, and purchase buttons for the normal and super groups. initView finds the views, creates a
 * MemberPresenter and requests the page. The presenter answers through showPage, which fills the
 * texts, keeps the groups with ids 4 and 5 in normalMember and superMember, and sets each button's
 * label and enabled state from the current tier. Either button opens MemberBuyActivity with that
 * group's id under request code 100, and a RESULT_OK return from it requests the page again so the
 * new tier shows.
 */
package xyz.zenrino.xiaole.student.member;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import xyz.zenrino.xiaole.base.component.BaseActivity;
import xyz.zenrino.xiaole.base.utils.DateUtil;
import xyz.zenrino.xiaole.modle.bean.Goods;
import xyz.zenrino.xiaole.modle.bean.Member;
import xyz.zenrino.xiaole.modle.bean.MemberBuy;
import xyz.zenrino.xiaole.modle.bean.MemberPage;
import xyz.zenrino.xiaole.student.R;

public class MemberPageActivity extends BaseActivity implements IMemberView {

    private TextView couponCount;
    private TextView memberClass;
    private TextView expireDate;
    private Button superBtn;
    private Button normalBtn;
    private TextView normalTitle;
    private TextView normalDes;
    private TextView superTitle;
    private TextView superDes;
    /**
     * Created in initView; onActivityResult checks it for null before reloading.
     */
    private MemberPresenter memberPresenter;
    /**
     * Set only by showPage, from the group with id 5, and never cleared there, so a later page
     * that lacks that group keeps the old value.
     */
    private Member superMember;
    /**
     * Filled the same way as superMember, from the group with id 4.
     */
    private Member normalMember;

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initView() {
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        couponCount = findViewById(R.id.coupon_count);
        memberClass = findViewById(R.id.member_class);
        expireDate = findViewById(R.id.expire_date);
        superBtn = findViewById(R.id.super_btn);
        normalBtn = findViewById(R.id.normal_btn);
        normalTitle = findViewById(R.id.normal_name);
        normalDes = findViewById(R.id.normal_des);
        superTitle = findViewById(R.id.super_name);
        superDes = findViewById(R.id.super_desc);
        // The views above must be found first, because the page request ends in showPage, which
        // writes to them.
        memberPresenter = new MemberPresenter(this);
        memberPresenter.getMemberPage();
        superBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until a page containing group 5 has loaded, so a tap before that does
                // nothing.
                if (superMember != null) {
                    Intent intent = new Intent(MemberPageActivity.this, MemberBuyActivity.class);
                    intent.putExtra("group_id", superMember.getId());
                    // Request code 100 is the value onActivityResult matches to trigger a reload.
                    startActivityForResult(intent, 100);
                }
            }
        });
        normalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (normalMember != null) {
                    Intent intent = new Intent(MemberPageActivity.this, MemberBuyActivity.class);
                    intent.putExtra("group_id", normalMember.getId());
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_member_page;
    }

    @Override
    public void showPage(MemberPage memberPage) {
        // Keeps the latest page in the field declared after this method.
        this.memberPage = memberPage;
        // With 3 coupons the label reads "优惠券：3张".
        couponCount.setText("优惠券：" + memberPage.getCoupons() + "张");
        List<Member> members = memberPage.getGroups();
        if (members != null) {
            for (Member member : members) {
                // Groups are recognised only by the fixed ids 4 (normal) and 5 (super); any other
                // id is skipped, and a null groups list leaves both descriptions and both fields
                // as they were.
                if (member.getId() == 4) {
                    normalMember = member;
                    normalDes.setText(member.getDescription());
                } else if (member.getId() == 5) {
                    superMember = member;
                    superDes.setText(member.getDescription());
                }
            }
        }
        // A null member means the student has no membership; that case is handled in the else
        // branch.
        if (memberPage.getMember() != null) {
            Member member = memberPage.getMember();
            memberClass.setText(member.getName());
            expireDate.setVisibility(View.VISIBLE);

            // The button of the current tier reads "使用中"; a super member's normal button is
            // relabelled too, as it may have read "使用中" before the upgrade.
            if (memberPage.getMember().getId() == 4) {//普通会员
                Drawable image = getResources().getDrawable(R.drawable.icon_normal_white);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without bounds the icon would not appear.
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                memberClass.setCompoundDrawables(image, null, null, null);
                normalBtn.setEnabled(false);
                normalBtn.setText("使用中");
                superBtn.setEnabled(true);
            } else if (memberPage.getMember().getId() == 5) {//超级会员
                Drawable image = getResources().getDrawable(R.drawable.icon_super_white);
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                memberClass.setCompoundDrawables(image, null, null, null);
                superBtn.setEnabled(false);
                superBtn.setText("使用中");
                normalBtn.setEnabled(false);
                normalBtn.setText("立即开通");
            } else {
                Drawable image = getResources().getDrawable(R.drawable.icon_super_white);
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                memberClass.setCompoundDrawables(image, null, null, null);
                superBtn.setText("立即开通");
                superBtn.setEnabled(true);
                normalBtn.setText("立即开通");
                normalBtn.setEnabled(true);
            }
            // getToTime is treated as seconds and scaled to milliseconds; the 1000L literal makes
            // the product long, so 1700000000 becomes 1700000000000 without int overflow.
            expireDate.setText("有效期：" + DateUtil.stampToDate(memberPage.getMember().getToTime() * 1000L, "yyyy-MM-dd"));
        } else {
            superBtn.setText("立即开通");
            superBtn.setEnabled(true);
            normalBtn.setText("立即开通");
            normalBtn.setEnabled(true);
            memberClass.setText("未开通会员");
            expireDate.setVisibility(View.GONE);
        }
    }

    private MemberPage memberPage;

    /**
     * Only a RESULT_OK answer to request 100 reloads; a cancelled purchase leaves the page as it
     * was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (memberPresenter != null) {
                    memberPresenter.getMemberPage();
                }
            }
        }
    }

    /**
     * This screen does not use the remaining view callbacks, so a failed page load leaves the
     * screen unchanged.
     */
    @Override
    public void showGoods(List<Goods> goodsList) {

    }

    @Override
    public void showOrderCreate(MemberBuy memberBuy) {

    }

    @Override
    public void onFail(int code, String message) {

    }

    @Override
    public void showErrorPage() {

    }
}
