/*
 * Lets the user pick one node from a tree fetched from TEAM_BASTION_TREE and returns it to the
 * registration screen through EventBus. initView wires the views and the TreeAdapter callbacks,
 * and initData then loads the tree into data and the adapter. Tapping a node records its name, id
 * and parent id. An open tap on a node with children goes to adapter.setOpenOrClose, and on a leaf
 * it counts as a selection. A search action replaces the contents of data with a flat list of
 * matches from any depth, and clearing the search box reloads the whole tree from the server.
 * Confirm posts a type 5 RegisterCallbackValueBean with the recorded selection and closes the
 * screen.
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

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.TreeAdapter;
import com.galravio.module_practice_center.bean.BastionItemBean;
import com.galravio.module_practice_center.bean.BastionTreeBean;
import com.galravio.module_practice_center.bean.RegisterCallbackValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/module_practice_center/OwnerPositionActivity")
public class OwnerPositionActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private ImageView back;
    private TextView confirm;
    private RecyclerView recycler;
    private TreeAdapter adapter;
    private EditText search_edit;
    /**
     * List the adapter shows. Expanding works on it, and a search overwrites its contents with the
     * matches.
     */
    private List<BastionTreeBean.DataBean> data;
    private List<BastionTreeBean.DataBean> searchData = new ArrayList<>();
    /**
     * Set to the same list object as data on each load, so changes made to data through clear and
     * addAll also show up here.
     */
    private List<BastionTreeBean.DataBean> originData;
    /**
     * Last submitted search text. searchChild reads it from here rather than taking it as a
     * parameter.
     */
    private String keyWord;
    /**
     * Selection sent on confirm, kept as strings. These stay null until a node is tapped and are
     * not reset when the search box is cleared, so confirm sends either null or the last tapped
     * node.
     */
    private String bastionValue;
    private String bastionPValue;
    private String bastionName;
    List<BastionItemBean> result = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_owner_position;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.ownerPosition_back);
        back.setOnClickListener(this);
        confirm = findViewById(R.id.ownerPosition_confirm);
        confirm.setOnClickListener(this);
        recycler = findViewById(R.id.ownerPosition_recycler);
        adapter = new TreeAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        search_edit=findViewById(R.id.search_edit);
        initSearchEdit();
        adapter.setOnItemClickListener(new TreeAdapter.OnItemClickListener() {
            @Override
            public void onCheckClick(View view, int position) {
                // Reads the node from the adapter's current list, so position refers to whatever
                // is displayed, whether the full tree or search results.
                BastionTreeBean.DataBean dataBean = adapter.getData().get(position);
                bastionName=dataBean.getWebBtnName();
                bastionValue=dataBean.getWebBtnId()+"";
                bastionPValue=dataBean.getWebBtnPid()+"";
                // notifyDataSetChanged rebinds every row, so both the previously checked row and
                // the new one redraw.
                adapter.mCheckedPosition = position;//保存选中 position
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onOpenChildClick(View view, int position) {
                // Uses data rather than adapter.getData(), which relies on data being the list
                // last given to setList. A node without children falls through to onCheckClick and
                // is selected.
                if(data.get(position).getChildren()!=null){
                    adapter.setOpenOrClose(data,position);
                    adapter.setList(data);
                }else {
                    onCheckClick(view,position);
                }
            }
        });
        initData();


    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        BaseServiceImp.getInstance().doGet(UrlConstant.TEAM_BASTION_TREE, map, new OnLoadListener<BastionTreeBean>() {
            @Override
            public void success(BastionTreeBean result) {
                // Clears the previously loaded list object before the reference is replaced. On
                // the first load data is null and this step is skipped.
                if (data != null && data.size() > 0) {
                    data.clear();
                }
                data = result.getData();
                originData = result.getData();
                adapter.setList(data);
            }

            @Override
            public void fail(OkHttpException error) {
                // On failure data keeps whatever was loaded before, so the list shown is left as
                // it is.
                ToastUtils.show("加载失败，请重试");
            }
        }, BastionTreeBean.class);
    }

    //初始化搜索框
    private void initSearchEdit() {
        //设置搜索键
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled, and other actions return false for
                // default handling. Blank or whitespace-only text shows a toast and is consumed
                // without searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        ToastUtils.show("请输入搜索内容");
                        return true;
                    }
                    //点击搜索的时候隐藏软键盘
                    hideSoftInput(OwnerPositionActivity.this);
                    keyWord = search_edit.getText().toString().trim();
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
                // Emptying the box drops the checked row and refetches the tree. This is the only
                // way back from search results, because doSearch overwrote the contents of data.
                if (editable.toString().length() == 0) {
                    adapter.mCheckedPosition = -1;
                    initData();
                }
            }
        });
    }

    /**------------------------搜索列表 start------------------------**/
    private void doSearch() {
        // searchData is a field reused across searches and searchChild appends to it, so it must
        // be emptied first.
        searchData.clear();
        if (data!=null){
            for (int i=0;i<data.size();i++){
                // String.contains is case-sensitive. A matching top-level node is added as one
                // entry and its subtree is not searched, while a non-matching one is searched
                // through searchChild.
                if (data.get(i).getWebBtnName().contains(keyWord)) {
                    //如果找到了数据搜索关键字的数据
                    searchData.add(data.get(i));
                }else {
                    //没有找到于搜索关键字相关的数据
                    searchChild(data.get(i).getChildren());
                }
            }
            // When nothing matches, data and the list shown stay as they were. Example: with top
            // level [Ann, Bob], where Bob has the child Anna, and keyWord An, Ann is added, Bob
            // fails and searchChild adds Anna. The list becomes the flat [Ann, Anna] with no row
            // checked.
            if (searchData!=null&&searchData.size()>0){
                adapter.mCheckedPosition = -1;
                data.clear();
                data.addAll(searchData);
                adapter.setList(data);
            }
        }
    }

    /**
     * Depth-first. Every matching sibling is added without looking at its children; each
     * non-matching sibling is searched recursively. Example: children [A, B, C] where B and C
     * both match adds any matches under A, then B and C.
     */
    private boolean searchChild(List<BastionTreeBean.DataBean> dataBeans) {
        boolean found = false;
        if(dataBeans!=null){
            for (int i=0;i<dataBeans.size();i++){
                if (dataBeans.get(i).getWebBtnName().contains(keyWord)){
                    //如果在多级嵌套中找到了数据则将其结果添加进searchData,并返回true
                    searchData.add(dataBeans.get(i));
                    // found reflects matches at this level only; what the recursive calls find
                    // does not change it.
                    found = true;
                }else {
                    //没有找到，继续往下一级查询
                    searchChild(dataBeans.get(i).getChildren());
                }
            }
        }
        return found;
    }

    /**------------------------搜索列表 end------------------------**/

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ownerPosition_back) {
            // Back closes the screen without posting, so no value is sent.
            finish();
        } else if (v.getId() == R.id.ownerPosition_confirm) {
            RegisterCallbackValueBean bean = new RegisterCallbackValueBean();
            // The type number is what sets this post apart from other RegisterCallbackValueBean
            // posts, such as type 6 from ServiceTypeActivity. pValue carries the parent id.
            bean.setType(5);
            bean.setName(bastionName);
            bean.setValue(bastionValue);
            bean.setpValue(bastionPValue);
            EventBus.getDefault().post(bean);
            finish();
        }
    }


    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(Activity activity) {
        if (activity != null) {
            InputMethodManager manager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View localView = activity.getCurrentFocus();
            // Without a focused view there is no window token to hide against, so nothing is done.
            if (localView != null && manager != null) {
                manager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            }
        }
    }
}
