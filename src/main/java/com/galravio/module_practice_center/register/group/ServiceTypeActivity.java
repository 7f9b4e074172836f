/*
 * Lets the user choose one service type from a flat list fetched from PLATFORM_CLASSIFY with
 * webPlatType 2, and returns it through EventBus. data holds the full loaded list and searching
 * never changes it: the search action shows a filtered copy, and clearing the box shows data
 * again. The chosen item's id is kept in serviceTypeValue. Each time the shown list changes,
 * checkedIndexIn turns that id back into a row index, so the checked mark follows the item between
 * the filtered and full lists. Confirm posts a type 6 RegisterCallbackValueBean with the name and
 * id, then closes the screen.
 */
package com.galravio.module_practice_center.register.group;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.ServiceTypeSelectAdapter;
import com.galravio.module_practice_center.bean.RegisterCallbackValueBean;
import com.galravio.module_practice_center.bean.ServiceTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/module_practice_center/ServiceTypeActivity")
public class ServiceTypeActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private ImageView back;
    private TextView confirm;
    private RecyclerView recycler;
    private ServiceTypeSelectAdapter adapter;
    /**
     * Full list from the last successful load; null until then.
     */
    private List<ServiceTypeBean.DataBean> data;
    private EditText search_edit;
    private String serviceTypeName;
    /**
     * Id of the last tapped item. It is used both for the confirm post and to find the checked row
     * again, and it is null until a tap.
     */
    private String serviceTypeValue;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_service_type;
    }

    @Override
    protected void initView() {
        back=findViewById(R.id.serviceType_back);
        back.setOnClickListener(this);
        confirm=findViewById(R.id.serviceType_confirm);
        confirm.setOnClickListener(this);
        recycler=findViewById(R.id.serviceType_recycler);
        search_edit=findViewById(R.id.search_edit);

        adapter = new ServiceTypeSelectAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
                // position indexes the list currently shown, which may be a filtered copy, so the
                // id is also stored for remapping later.
                adapter.mCheckedPosition=position;//保存选中 position
                adapter.notifyDataSetChanged();
                // adapter1 is the adapter raising the event, and its getData() gives the list it
                // is showing at that moment.
                ServiceTypeBean.DataBean dataBean = (ServiceTypeBean.DataBean) adapter1.getData().get(position);
                serviceTypeName=dataBean.getWebClasName();
                serviceTypeValue=dataBean.getWebClasId();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        initSearchEdit();
        getData();

    }

    //初始化搜索框
    private void initSearchEdit() {
        //设置搜索键
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank text shows a toast and is consumed without filtering. Other actions
                    // return false and are left to the default handling.
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        ToastUtils.show("请输入搜索内容");
                        return true;
                    }
                    //点击搜索的时候隐藏软键盘
                    hideSoftInput(ServiceTypeActivity.this);
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        //文本变化监听事件
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box restores the full list and looks the selection up by id there.
                // Example: with the full list [Education, Elder care] and Elder care chosen while
                // a filter shows it at row 0, clearing makes checkedIndexIn return 1.
                if (editable.toString().length() == 0) {
                    adapter.mCheckedPosition=checkedIndexIn(data);
                    adapter.setList(data);
                }
            }
        });
    }

    /**------------------------搜索列表 start------------------------**/
    private void doSearch() {
        // A fresh list is built on each search, so filtering always starts from the full data, not
        // from the previous results.
        List<ServiceTypeBean.DataBean> searchData=new ArrayList<>();
        String keyWord = search_edit.getText().toString().trim();
        // Before the first load, or when the loaded list is empty, the search does nothing.
        if (data!=null&&data.size()>0){
            for (int i=0;i<data.size();i++){
                ServiceTypeBean.DataBean dataBean = data.get(i);
                // Case-sensitive substring match on the name.
                if (dataBean.getWebClasName().contains(keyWord)) {
                    searchData.add(dataBean);
                }
            }
            // With no matches, the list shown becomes empty and no row is checked.
            adapter.mCheckedPosition=checkedIndexIn(searchData);
            adapter.setList(searchData);
        }
    }

    // Index of the stored selection in the given list, or -1 if it is not shown there.
    private int checkedIndexIn(List<ServiceTypeBean.DataBean> list) {
        if (list != null && serviceTypeValue != null) {
            for (int i = 0; i < list.size(); i++) {
                // TextUtils.equals also treats two nulls as equal, but serviceTypeValue is
                // non-null here, so items with a null id never match.
                if (TextUtils.equals(serviceTypeValue, list.get(i).getWebClasId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**------------------------搜索列表 end------------------------**/

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(Activity activity) {
        if (activity != null) {
            InputMethodManager manager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View localView = activity.getCurrentFocus();
            if (localView != null && manager != null) {
                manager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            }
        }
    }


    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webPlatType","2");
        BaseServiceImp.getInstance().doGet(UrlConstant.PLATFORM_CLASSIFY, map, new OnLoadListener<ServiceTypeBean>() {
            @Override
            public void success(ServiceTypeBean result) {
                // A null response or null data leaves the previous list shown. On success the data
                // reference is replaced, not cleared.
                if (result!=null&&result.getData()!=null){
                    data = result.getData();
                    adapter.setList(data);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show("获取服务类型失败");
            }
        }, ServiceTypeBean.class);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.serviceType_back){
            finish();
        }else if(v.getId()==R.id.serviceType_confirm){
            RegisterCallbackValueBean bean = new RegisterCallbackValueBean();
            // Type 6 sets this post apart from other RegisterCallbackValueBean posts, such as type
            // 5, and no parent value is set. If no item was tapped, name and value are null.
            bean.setType(6);
            bean.setName(serviceTypeName);
            bean.setValue(serviceTypeValue);
            EventBus.getDefault().post(bean);
            finish();
        }
    }

}
