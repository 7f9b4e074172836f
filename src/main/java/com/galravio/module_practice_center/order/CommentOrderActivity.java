/*
 * Screen for rating an order. initView reads the serialized order from the intent, shows its name,
 * type and time, and wires up three rating bars and a text box. submit checks that the order is
 * present and that each bar has at least one star. It then posts the scores and text, and on
 * success broadcasts refreshCommentOrderList and closes.
 */
package com.galravio.module_practice_center.order;

import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.OrderDetailBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价点单：对 detailBean（已服务的点单）按效果、态度、质量打星并写评价（/platform/order/score），
 * 通知待评价列表刷新。
 */
@Route(path = "/module_practice_center/CommentOrderActivity")
public class CommentOrderActivity extends BaseAppCompatActivity {

    private OrderDetailBean.DataBean detailBean;
    private RatingBar effect, attitude, quality;
    private EditText evaluate;

    @Override
    protected int getLayoutId() {
        // Called before the layout id is returned, so the status bar style is applied along with
        // the screen.
        setDarkStatusBarTheme(true);
        return R.layout.pc_activity_comment_order;
    }

    @Override
    protected void initView() {
        // Null when the extra is absent; in that case the header texts stay as laid out and submit
        // refuses.
        detailBean = (OrderDetailBean.DataBean) getIntent().getSerializableExtra("detailBean");
        findViewById(R.id.pc_comment_back).setOnClickListener(v -> finish());
        if (detailBean != null) {
            ((TextView) findViewById(R.id.pc_comment_name)).setText(detailBean.getWebOrdName());
            ((TextView) findViewById(R.id.pc_comment_type)).setText(detailBean.getWebClasName());
            ((TextView) findViewById(R.id.pc_comment_time)).setText(detailBean.getCreateTime());
        }
        effect = findViewById(R.id.pc_comment_effect);
        attitude = findViewById(R.id.pc_comment_attitude);
        quality = findViewById(R.id.pc_comment_quality);
        evaluate = findViewById(R.id.pc_comment_edit);
        findViewById(R.id.pc_comment_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        if (detailBean == null) {
            ToastUtils.show("缺少点单信息");
            return;
        }
        // getRating is a float, and anything below 1 counts as unrated. Example: 0.5 is rejected.
        if (effect.getRating() < 1 || attitude.getRating() < 1 || quality.getRating() < 1) {
            ToastUtils.show("请为每一项打分");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("webOrdId", detailBean.getWebOrdId());
        // The int cast drops fractions, so 3.5 stars are sent as 3.
        map.put("webEffect", String.valueOf((int) effect.getRating()));
        map.put("webAttitute", String.valueOf((int) attitude.getRating()));
        map.put("webQuality", String.valueOf((int) quality.getRating()));
        // The text is trimmed, and an empty string is still sent, so the written part is optional.
        map.put("webEvaluate", evaluate.getText().toString().trim());
        BaseServiceImp.getInstance().doPost(UrlConstant.ORDER_COMMENT, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                ToastUtils.show("评价成功");
                // CrowdOrderActivity reloads its first page when it receives this string.
                EventBus.getDefault().post("refreshCommentOrderList");
                finish();
            }

            @Override
            public void fail(OkHttpException error) {
                // The screen stays open with the ratings intact, so submit can be tried again.
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }
}
