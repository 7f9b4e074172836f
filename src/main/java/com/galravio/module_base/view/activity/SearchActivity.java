/*
 * Search screen that shows saved search history and trending terms until a query is run, then
 * hides both and shows a four-tab pager whose result pages each receive the query. Queries come
 * from the keyboard search action, the search button, a tapped history chip or a tapped hot-search
 * row, and all of them end in doSearch. doSearch records the text both in the LitePal
 * HistoricalBean table and in the drag-flow history view, newest first, moving an existing entry
 * to the front rather than adding it twice. The history layout, the hot-search block and the
 * results container switch together between a history mode and a results mode. The back key
 * returns from results mode to history mode when any history is stored.
 */
package com.galravio.module_base.view.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.HotSearchBean;
import com.galravio.module_base.Bean.HotSearchListBean;
import com.galravio.module_base.Bean.litePalTable.HistoricalBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.adapter.HotSearchAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.fragment.SearchResultFragment;
import com.galravio.module_base.view.fragment.SearchSpecialResultFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import org.litepal.LitePal;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path instead of
 * by class.
 */
@Route(path = "/module_base/SearchActivity")
public class SearchActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private RelativeLayout search_title_layout, search_search_layout;
    private ImageView search_search_img, search_clearMsg, search_historical_clear, search_back;
    private EditText search_ed;
    private TextView search_doSearch, search_historical_txt;
    private int nowPageIndex = 0, pageSize = 10;
    private ViewPager search_viewPager;
    private DragFlowLayout search_historical_list;
    private LinearLayout search_historical_layout, search_SmartRefreshLayout, ll_hot_search;
    private DslTabLayout search_tabLayout;
    /**
     * Tab titles, filled in initView in the same order as pagesList so that title and page line up
     * by position.
     */
    public ArrayList<String> titlesList = new ArrayList<>();
    private ArrayList<Fragment> pagesList = new ArrayList<>();
    /**
     * Kept as fields so doSearch can push the query straight to each page; doSearch null-checks
     * each one before calling it.
     */
    private SearchResultFragment newsFragment, subscriptFragment, liveFragment;
    private SearchSpecialResultFragment specialFragment;
    private RecyclerView hot_search_recycler;
    /**
     * Hot-search list adapter, set up in initHotSearch and filled later by the network callback in
     * getHotSearchData.
     */
    private HotSearchAdapter adapter;
    //搜索历史拖拽管理
    private DragFlowLayout.DragItemManager dragItemManager;



    @Override
    protected int getLayoutId() {
        // The status bar theme is applied inside this layout hook, which the base class calls, so
        // getLayoutId does more than return a resource.
        setDarkStatusBarTheme(true);
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        titlesList.add("新闻");
        titlesList.add("订阅号");
        titlesList.add("直播");
        titlesList.add("专题");


        // The int extra type (0, 1, 2) is the only thing that tells the three SearchResultFragment
        // pages apart; they follow the order of the first three titles, and the fourth page uses
        // its own fragment class.
        newsFragment = (SearchResultFragment) ARouter.getInstance().build("/module_base/SearchResultFragment")
                .withInt("type", 0)
                .navigation();

        subscriptFragment = (SearchResultFragment) ARouter.getInstance().build("/module_base/SearchResultFragment")
                .withInt("type", 1)
                .navigation();
        liveFragment = (SearchResultFragment) ARouter.getInstance().build("/module_base/SearchResultFragment")
                .withInt("type", 2)
                .navigation();
        specialFragment = (SearchSpecialResultFragment) ARouter.getInstance().build("/module_base/SearchSpecialResultFragment")
                .navigation();

        pagesList.add(newsFragment);
        pagesList.add(subscriptFragment);
        pagesList.add(liveFragment);
        pagesList.add(specialFragment);


        search_title_layout = findViewById(R.id.search_title_layout);
        search_search_layout = findViewById(R.id.search_search_layout);
        search_search_img = findViewById(R.id.search_search_img);
        search_back = findViewById(R.id.search_back);
        search_back.setOnClickListener(this);
        search_ed = findViewById(R.id.search_ed);
        search_historical_txt = findViewById(R.id.search_historical_txt);
        search_doSearch = findViewById(R.id.search_doSearch);
        search_doSearch.setOnClickListener(this);
        search_clearMsg = findViewById(R.id.search_clearMsg);
        search_clearMsg.setOnClickListener(this);
        search_historical_clear = findViewById(R.id.search_historical_clear);
        search_historical_clear.setOnClickListener(this);
        search_historical_list = findViewById(R.id.search_historical_list);
        search_historical_layout = findViewById(R.id.search_historical_layout);
        search_SmartRefreshLayout = findViewById(R.id.search_SmartRefreshLayout);

        search_tabLayout = findViewById(R.id.search_tabLayout);
        search_viewPager = findViewById(R.id.search_viewPager);




        // This local adapter shadows the hot-search field of the same name. With the offscreen
        // limit equal to the page count (4), the ViewPager keeps every page alive, so all four
        // fragments can take searchData calls even when they are not on screen.
        FragmentViewPageAdapter adapter = new FragmentViewPageAdapter(getSupportFragmentManager());
        adapter.setTitles(titlesList);
        // 设置viewpager的缓存数量
        search_viewPager.setOffscreenPageLimit(titlesList.size());
        adapter.setData(pagesList);
        search_viewPager.setAdapter(adapter);
        //创建默认的tab数据
        DslTabUtils.setTabDataDefault(this, search_tabLayout, titlesList, true);
        //将tab绑定到viewpager
        ViewPager1Delegate.Companion.install(search_viewPager, search_tabLayout, true);

        //监听viewpager的切换
        search_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //配置Tab属性
        search_tabLayout.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
            @Override
            public Unit invoke(final DslTabLayoutConfig dslTabLayoutConfig) {

                // Returning false here does not block the selection, so the tab layout goes on
                // with its default handling.
                dslTabLayoutConfig.setOnSelectItemView(new Function4<View, Integer, Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(View view, Integer integer, Boolean aBoolean, Boolean aBoolean2) {
                        return false;
                    }
                });
                return null;
            }
        });

        ll_hot_search = findViewById(R.id.ll_hot_search);
        hot_search_recycler = findViewById(R.id.hot_search_recycler);
        // This call must come after ll_hot_search and hot_search_recycler are found, because
        // initHotSearch and its network callback use both.
        initHotSearch();

        addTextChangedListener();
        // Runs after the history views are found and may change the visibility of the history and
        // results containers set up in the layout.
        checkHaveHistorical();

        search_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("aaaaaa", v.getText().toString());

                // Only the keyboard's search action is consumed; any other action returns false so
                // the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Blank or whitespace-only input shows a toast and still returns true, so the
                    // action is swallowed without a search.
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        ToastUtils.show("请输入搜索内容");
                        return true;
                    }
                    // The keyboard is hidden before searching; hideSoftInput works through the
                    // window token of whichever view has focus.
                    hideSoftInput(SearchActivity.this);
                    doSearch();
                    return true;
                }
                return false;
            }
        });


    }

    private void initHotSearch() {

        LinearLayoutManager hotSearchLayoutManager = new LinearLayoutManager(this);
        adapter = new HotSearchAdapter();
        hot_search_recycler.setLayoutManager(hotSearchLayoutManager);
        hot_search_recycler.setAdapter(adapter);
        // Child clicks are delivered only for view ids registered here, so the row root id must be
        // added for the listener below to fire.
        adapter.addChildClickViewIds(R.id.root_hot_search_item);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.root_hot_search_item) {
                    HotSearchListBean item = (HotSearchListBean) adapter.getData().get(position);
                    // The search box is filled with the item's id and then searched; doSearch
                    // reads the box, so setText has to come first.
                    search_ed.setText(item.getId());
                    doSearch();
                }

            }


        });
        // The fetch starts only after the adapter is attached, so the callback can fill it
        // directly.
        getHotSearchData();
    }

    @Override
    public void onClick(View v) {
        // Each check compares the clicked view's id; they are separate ifs, but a view has one id,
        // so at most one branch runs per click.
        if (v.getId() == R.id.search_back) {
            finish();
        }
        if (v.getId() == R.id.search_clearMsg) {
            // Clearing the text returns the screen to history mode, and the text watcher then
            // hides the clear icon itself.
            search_ed.setText("");
            search_historical_layout.setVisibility(View.VISIBLE);
            ll_hot_search.setVisibility(View.VISIBLE);
            search_SmartRefreshLayout.setVisibility(View.GONE);
        }
        if (v.getId() == R.id.search_doSearch) {
            // Unlike the keyboard path, blank input here does nothing and shows no toast, because
            // doSearch ignores it.
            doSearch();
        }

        if (v.getId() == R.id.search_historical_clear) {
            clearHistorical();

        }
    }

    private void addTextChangedListener() {
        //** - 设置文本框内容改变的监听 - **//
        search_ed.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                //** - 当输入框里面的内容发生变化的时候回调的方法 - **//
                //s就是输入框中的内容
                if (s.toString().length() > 0) {
                    // The clear icon shows whenever the box holds at least one character, even if
                    // that character is a space.
                    search_clearMsg.setVisibility(View.VISIBLE);
                } else {
                    search_clearMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                //** - 当输入框里面的内容发生变化之前的回调方法
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //** - 当输入框里面的内容发生变化过程中的回调方法
            }

        });


    }

    private void checkHaveHistorical() {
        // History chips are limited to two lines in the flow layout.
        search_historical_list.setMaxLine(2);
        search_historical_list.setDragAdapter(new DragAdapter<HistoricalBean>() {
            @Override
            public int getItemLayoutId() {
                return R.layout.item_histroical_text;
            }

            @Override
            public void onBindData(final View itemView, int i, final HistoricalBean data) {
                // The bean is stored as the view's tag so that getData below can map a chip view
                // back to its item.
                itemView.setTag(data);
                TextView tv = itemView.findViewById(R.id.historical_txt);
                tv.setText(data.getSearchText());

                LinearLayout root_historical = itemView.findViewById(R.id.root_historical);
                root_historical.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chip runs its text again; doSearch finds the text in the table
                        // and moves the chip to the front.
                        search_ed.setText(data.getSearchText());
                        doSearch();
                    }
                });


                ImageView historical_delete = itemView.findViewById(R.id.historical_delete);
                historical_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The chip to remove is found by matching its text rather than by the
                        // bound index i, because chips are inserted at the front and shift
                        // position after binding.
                        String searchText = data.getSearchText();
                        List<HistoricalBean> items = dragItemManager.getItems();
                        for (int m = 0; m < items.size(); m++) {
                            if (items.get(m).getSearchText().equals(searchText)) {
                                dragItemManager.removeItem(m);
                                break;
                            }
                        }
                        // Once the last chip is removed, the whole history section is hidden so no
                        // empty header is left showing.
                        if (dragItemManager.getItems().size() == 0) {

                            search_historical_layout.setVisibility(View.GONE);
                        }

                        // Deletes every stored row with this text, so any duplicate rows in the
                        // table go as well.
                        LitePal.deleteAll(HistoricalBean.class, "searchText = ?", searchText);
                    }
                });


            }

            @Override
            public HistoricalBean getData(View itemView) {
                return (HistoricalBean) itemView.getTag();
            }
        });

        // Fetched after the adapter is set; every later history change, whether add, move, delete
        // or clear, goes through this manager.
        dragItemManager = search_historical_list.getDragItemManager();
        List<HistoricalBean> all = LitePal.findAll(HistoricalBean.class);
        //判断数据库里面有物品就显示
        if (all.size() > 0) {
            search_historical_layout.setVisibility(View.VISIBLE);
            search_SmartRefreshLayout.setVisibility(View.GONE);
            //进行数据库的查询查询出来然后进行数据显示
            Collections.reverse(all);
            // The loaded rows are reversed so the list order matches addOneHistorical, which
            // inserts new chips at index 0.
            dragItemManager.addItems(all);
        } else {
            search_historical_layout.setVisibility(View.GONE);
        }
    }

    //进行搜素操作
    private void doSearch() {
        // The input is trimmed on each read and whitespace-only text is ignored. For example, "
        // cat " is stored and searched as "cat".
        if (search_ed.getText().toString().trim().length() > 0) {
            // An existing entry is deleted and re-added at the front instead of being saved a
            // second time.
            if (checkHistoricalIsExist(search_ed.getText().toString().trim())) {
                //如果搜索的这条历史记录之前有那么就移到第一个
                historicalToFirst(search_ed.getText().toString().trim());
            } else {
                //进行历史搜索记录的保存
                addOneHistorical(search_ed.getText().toString().trim());
            }
            // Switches to results mode: history and hot searches are hidden and the results
            // container is shown.
            search_historical_layout.setVisibility(View.GONE);
            ll_hot_search.setVisibility(View.GONE);
            search_SmartRefreshLayout.setVisibility(View.VISIBLE);
            //调用各fragment中的搜索数据方法
            String search_msg = search_ed.getText().toString().trim();

            // Every page receives the same query at once, not only the tab that is currently
            // visible.
            if (newsFragment != null) {
                newsFragment.searchData(search_msg);
            }
            if (subscriptFragment != null) {
                subscriptFragment.searchData(search_msg);
            }
            if (liveFragment != null) {
                liveFragment.searchData(search_msg);
            }
            if (specialFragment != null) {
                specialFragment.searchData(search_msg);
            }


        }
    }

    //请求热搜数据
    private void getHotSearchData() {
        // The request is sent with no query parameters.
        HashMap<String, String> params = new HashMap<>();
        BaseServiceImp.getInstance().doGet(UrlConstant.SEARCH_HOT, params, new OnLoadListener<HotSearchBean>() {
            @Override
            public void success(HotSearchBean result) {
                List<HotSearchListBean> data = result.getData();
                // A null or empty list hides the hot-search block, and so does a failure below, so
                // the block only shows when there is something to list.
                if (data != null && data.size() > 0) {
                    ll_hot_search.setVisibility(View.VISIBLE);
                    adapter.setList(data);
                } else {
                    ll_hot_search.setVisibility(View.GONE);
                }

            }

            @Override
            public void fail(OkHttpException failMsg) {
                ll_hot_search.setVisibility(View.GONE);

            }
        }, HotSearchBean.class);
    }

    /**
     * Table rows are deleted first, then the matching chips, and then addOneHistorical saves a
     * fresh row and a chip at index 0. For example, history [b, a, c] after searching "a" becomes
     * [a, b, c].
     */
    private void historicalToFirst(String text) {
//        先删除搜索的那个信息，于是再在第一个进行创建
        LitePal.deleteAll(HistoricalBean.class, "searchText = ?", text);
        //删除完成后，匹配当前页面数据，找到一样的数据
        List<HistoricalBean> items = dragItemManager.getItems();
        for (int m = 0; m < items.size(); m++) {
            if (items.get(m).getSearchText().equals(text)) {
                dragItemManager.removeItem(m);
            }
        }
//        然后重新进行第一个条搜索数据的添加，相当于进行数据的移到最上面
        addOneHistorical(text);
    }

    /**
     * The row is saved before the chip is inserted at index 0, so the table and the view both gain
     * the entry.
     */
    private void addOneHistorical(String search_txt) {
        HistoricalBean historicalBean = new HistoricalBean();
        historicalBean.setSearchText(search_txt);
        historicalBean.setCanDraggable(false);
        historicalBean.save();
        //数据更新了
        dragItemManager.addItem(0, historicalBean);
    }

    //进行历史搜索记录中进行存在相同的搜索记录判断
    private boolean checkHistoricalIsExist(String text) {
        boolean isExist = false;
        // Checks the database table rather than the chip list, using an exact match on the already
        // trimmed text.
        if (LitePal.where("searchText = ?", text).find(HistoricalBean.class).size() > 0) {
            isExist = true;
        }
        return isExist;
    }

    private void clearHistorical() {
        // Asks for confirmation first; the OK handler clears the chips and then the rows, while
        // Cancel only closes the dialog.
        MessageDialog.build(this).setTitle("提示")
                .setMessage("确定要清除历史记录?")
                .setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        //删除历史搜索
                        DragFlowLayout.DragItemManager show_dragItemManager = search_historical_list.getDragItemManager();
                        List<HistoricalBean> items = show_dragItemManager.getItems();
                        // 从后往前删除，避免删除后下标错位
                        for (int i = items.size() - 1; i >= 0; i--) {
                            // An exception from a single removal is swallowed so the loop carries
                            // on with the remaining chips.
                            try {
                                show_dragItemManager.removeItem(i);
                            } catch (Exception e) {
                            }

                        }
                        // The condition id > 0 matches every row with a positive id, which empties
                        // the table.
                        LitePal.deleteAll(HistoricalBean.class, "id > ?", "0");


                        search_historical_layout.setVisibility(View.GONE);

                        // Returning false from the OK handler lets the dialog close after the
                        // clear.
                        return false;
                    }
                }).setCancelButton("取消")
                .show();


    }


    @Override
    public void onBackPressed() {
        //监听到点击后退键
        if (search_historical_layout.getVisibility() == View.GONE && LitePal.findAll(HistoricalBean.class).size() > 0) {
            // Reached when results mode is showing and history is stored: back switches to history
            // mode instead of leaving the screen. With no stored history, or with history already
            // visible, back finishes the activity as usual.
            search_historical_layout.setVisibility(View.VISIBLE);
            ll_hot_search.setVisibility(View.VISIBLE);
            search_SmartRefreshLayout.setVisibility(View.GONE);

        } else {
            super.onBackPressed();
        }
    }

    /**
     * 设置全透明状态栏
     */
    protected void setStatusBarFullTransparent() {
        Window window = getWindow();

        final String defaultColor = "#FFFFFF";

        // On API 21 and above the translucent flag is cleared and the window draws a transparent
        // bar itself; on API 19 and 20 only the translucent flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // White has luminance 1.0, which is at least 0.5, so the light-status-bar flag is chosen
        // for dark icons. setSystemUiVisibility replaces the flags, so the layout flags set above
        // are dropped.
        if (ColorUtils.calculateLuminance(Color.parseColor(defaultColor)) >= 0.5) {//大于等于0.5为亮色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        //判断版本是否在5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the method ends with the status bar painted the default white,
            // replacing the transparent color set earlier.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(defaultColor));
        }
    }


    /**
     * 显示键盘
     *
     * @param editText
     */
    private void showSoftInputFromWindow(EditText editText, Activity activity) {
        // The focus flags are set before requestFocus so the request can take effect; the soft
        // input mode then asks the window to show the keyboard.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().
                setSoftInputMode(WindowManager.LayoutParams.
                        SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * @param context
     */
    private void hideSoftInput(Activity context) {
        // A null activity returns quietly without touching the keyboard.
        if (context == null)
            return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View localView = context.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

}
