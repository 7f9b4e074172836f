/*
 * Builds a list-item row inside this LinearLayout from a string map. The map constructor reads
 * viewShowType and, only for the value List_Item_1101, inflates item_listitem_1x1x01, loads imgUrl
 * into the SimpleDraweeView and sets msg as the title text. The XML constructors inflate the same
 * layout but bind no data.
 */
package com.galravio.module_base.view.MyWidgetView.img;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.R;

import java.util.Map;

public class ComponentImg extends LinearLayout {

    private Context context;
    private View view;
    private TextView component_title_name;
    private RecyclerView component_title_list;
    private LinearLayout component_title_more;


    public ComponentImg(Context context, Map<String, String> listBean) {
        super(context);
        initView(context, listBean);
    }

    public ComponentImg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComponentImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);

    }

    private void initView(Context context) {

        view = LayoutInflater.from(context).inflate(R.layout.item_listitem_1x1x01, this);
    }

    /**
     * listBean must hold a viewShowType entry, because equals is called on that value; any value
     * other than List_Item_1101 leaves this layout with no children.
     */
    private void initView(Context context, Map<String, String> listBean) {

        String viewShowType = listBean.get("viewShowType");

        if (viewShowType.equals("List_Item_1101")) {
            // Inflating with this as root attaches the layout to this view and returns this view,
            // so the findViewById calls below search the newly added children.
            view = LayoutInflater.from(context).inflate(R.layout.item_listitem_1x1x01, this);
            SimpleDraweeView img = view.findViewById(R.id.item_listitem_oneSimPic);
            TextView title = view.findViewById(R.id.item_listitem_title_txt);
            img.setImageURI(listBean.get("imgUrl"));
            title.setText(listBean.get("msg"));
        }

    }




    public void setImgLayout(String width, String height) {
    }

}
