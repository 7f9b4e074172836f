/*
 * Lets the user pick one of four preset text sizes stored under "newsFontSize" in shared
 * preferences. initView highlights the stored preset, and each tap moves the highlight through
 * changeFontSize, which also tracks the current choice in nowFontSize. onDestroy writes that
 * choice back, so nothing is saved until the screen is destroyed.
 */
package com.galravio.module_mine.view.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_mine.R;

public class FontSizeSettingActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ImageView mine_fontSize_back;
    private TextView mine_FontSize_MaxBig;
    private TextView mine_FontSize_Big;
    private TextView mine_FontSize_Default;
    private TextView mine_FontSize_Small;

    /**
     * Stored as-is; initView and changeFontSize match against exactly these four values.
     */
    private int FontSize_Small = 80;
    private int FontSize_Default = 100;
    private int FontSize_Big = 120;
    private int FontSize_MaxBig = 150;

    /**
     * Stays 0 if the stored value matches none of the presets, in which case no option is
     * highlighted.
     */
    private int nowFontSize;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_font_size_setting;
    }

    @Override
    protected void initView() {
        mine_fontSize_back = findViewById(R.id.mine_fontSize_back);
        mine_fontSize_back.setOnClickListener(this);
        mine_FontSize_MaxBig = findViewById(R.id.mine_FontSize_MaxBig);
        mine_FontSize_MaxBig.setOnClickListener(this);
        mine_FontSize_Big = findViewById(R.id.mine_FontSize_Big);
        mine_FontSize_Big.setOnClickListener(this);
        mine_FontSize_Default = findViewById(R.id.mine_FontSize_Default);
        mine_FontSize_Default.setOnClickListener(this);
        mine_FontSize_Small = findViewById(R.id.mine_FontSize_Small);
        mine_FontSize_Small.setOnClickListener(this);


        // The default 100 equals FontSize_Default, so with nothing stored the Default option is
        // highlighted. At most one of the four checks can match because the presets differ.
        if (BaseApp.AppSp.getInt("newsFontSize", 100) == FontSize_Small) {
            nowFontSize = FontSize_Small;
            mine_FontSize_Small.setTextColor(getResources().getColor(AppResource.AppColor.app_theme_color));
        }
        if (BaseApp.AppSp.getInt("newsFontSize", 100) == FontSize_Default) {
            nowFontSize = FontSize_Default;
            mine_FontSize_Default.setTextColor(getResources().getColor(AppResource.AppColor.app_theme_color));
        }
        if (BaseApp.AppSp.getInt("newsFontSize", 100) == FontSize_Big) {
            nowFontSize = FontSize_Big;
            mine_FontSize_Big.setTextColor(getResources().getColor(AppResource.AppColor.app_theme_color));
        }
        if (BaseApp.AppSp.getInt("newsFontSize", 100) == FontSize_MaxBig) {
            nowFontSize = FontSize_MaxBig;
            mine_FontSize_MaxBig.setTextColor(getResources().getColor(AppResource.AppColor.app_theme_color));
        }

    }

    @Override
    public void onClick(View v) {
        // Ids are distinct, so at most one branch runs per click.
        if (v.getId() == R.id.mine_fontSize_back) {
            finish();
        }
        if (v.getId() == R.id.mine_FontSize_MaxBig) {
            changeFontSize(FontSize_MaxBig);
        }
        if (v.getId() == R.id.mine_FontSize_Big) {
            changeFontSize(FontSize_Big);
        }
        if (v.getId() == R.id.mine_FontSize_Default) {
            changeFontSize(FontSize_Default);
        }
        if (v.getId() == R.id.mine_FontSize_Small) {
            changeFontSize(FontSize_Small);
        }
    }

    /**
     * Example: a stored 120 highlights Big; tapping Small turns Big black and Small to the theme
     * colour, and sets nowFontSize to 80.
     */
    private void changeFontSize(int newFontSize) {
        // Resets the old choice to black before colouring the new one; tapping the already
        // selected option resets and then recolours the same view.
        if (nowFontSize == FontSize_Small) {
            mine_FontSize_Small.setTextColor(Color.parseColor("#000000"));
        }
        if (nowFontSize == FontSize_Default) {
            mine_FontSize_Default.setTextColor(Color.parseColor("#000000"));
        }
        if (nowFontSize == FontSize_Big) {
            mine_FontSize_Big.setTextColor(Color.parseColor("#000000"));
        }
        if (nowFontSize == FontSize_MaxBig) {
            mine_FontSize_MaxBig.setTextColor(Color.parseColor("#000000"));
        }

        if (newFontSize == FontSize_Small) {
            mine_FontSize_Small.setTextColor(getResources().getColor(AppResource.AppColor.app_theme_color));
        }
        if (newFontSize == FontSize_Default) {
            mine_FontSize_Default.setTextColor(getResources().getColor(AppResource.AppColor.app_theme_color));
        }
        if (newFontSize == FontSize_Big) {
            mine_FontSize_Big.setTextColor(getResources().getColor(AppResource.AppColor.app_theme_color));
        }
        if (newFontSize == FontSize_MaxBig) {
            mine_FontSize_MaxBig.setTextColor(getResources().getColor(AppResource.AppColor.app_theme_color));
        }

        nowFontSize = newFontSize;
    }

    @Override
    protected void onDestroy() {
        // commit writes synchronously, so the value is stored before the activity goes away;
        // whatever nowFontSize holds is written, including 0 if no stored value matched and
        // nothing was tapped.
        SharedPreferences.Editor editor = BaseApp.spUtils.getAppSPED();
        editor.putInt("newsFontSize", nowFontSize);
        editor.commit();
        super.onDestroy();
    }
}
