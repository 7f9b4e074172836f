/*
 * Opens seed column 170 in the main screen's tab area through ListHost and checks its four grid
 * rows. ListHost.main must come first, since it resets the click guard and collects throwables
 * from the app's threads. ListHost.open and ListHost.row then give the laid-out rows, and each tap
 * waits for the next started activity. The second test rebinds one row after editing the adapter's
 * private list. Each test ends with ListHost.checkUncaught, which fails on anything collected
 * except Fresco's native pool error.
 */
package com.galravio.module_base.adapter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.host.AppHost;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_net_ask_politics.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The grid components (seed column 170: styles 60001, 60002, 60003 and 70003, one item "17xx 第1条"
 * each, all on component_recycler.xml): the cells lie across the row under the title, a finger on a
 * cell opens its item and a finger on 更多 the column's list.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GridComponentTest {

    @Test
    public void gridCellsShowAndOpenTheirItemsAndMoreOpensTheColumn() throws Exception {
        FragmentActivity main = ListHost.main();
        RecyclerView rv = ListHost.open(main, PageUtils.getInstance().getComponentViewFragment("170", "", 0), "column-170");
        // One row per grid style, so the loop index also picks the expected item and column
        // numbers.
        assertEquals(4, rv.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            RecyclerView.ViewHolder h = ListHost.row(rv, i);
            // The grid is a RecyclerView inside the row, and its first child is the first cell.
            View cell = ((RecyclerView) h.itemView.findViewById(R.id.component_Rec_view)).getChildAt(0);
            String name = h.getClass().getSimpleName();
            // A non-zero size shows that the cell was really laid out, not just bound.
            assertTrue(name + " cell shown", cell.getWidth() > 0 && cell.getHeight() > 0);
            // fingerTap sends a touch instead of performClick. ListHost.tap first lets 1100 ms
            // pass so the double-tap guard lets the tap through.
            Intent item = ListHost.tap(() -> Steps.fingerTap(main, cell));
            // The item is found through the Bundle's text form. For example, row 0 must carry
            // "s110119" and row 3 "s110122".
            assertTrue(name + " -> " + item, item != null && String.valueOf(item.getExtras()).contains("s" + (110119 + i)));
            Intent more = ListHost.tap(() -> Steps.fingerTap(main, h.itemView.findViewById(R.id.component_Rec_title_more)));
            // Row i expects column id 1701 + i as a string, for example "1701" for row 0 and
            // "1704" for row 3.
            assertTrue(name + " 更多 -> " + more, more != null && ("" + (1701 + i)).equals(more.getStringExtra("columnId")));
        }
        ListHost.checkUncaught();
    }

    /** A cell bound again to an item that has no picture shows the placeholder, not the picture it showed before. */
    @Test
    public void aCellRefilledWithAnItemWithoutPictureDropsTheOldPicture() throws Exception {
        FragmentActivity main = ListHost.main();
        RecyclerView rv = ListHost.open(main, PageUtils.getInstance().getComponentViewFragment("170", "", 0), "column-170");
        RecyclerView cells = ListHost.row(rv, 0).itemView.findViewById(R.id.component_Rec_view);
        SimpleDraweeView pic = cells.getChildAt(0).findViewById(R.id.gridItem_pic);
        // Before the rebind, the controller's text form holds the first item's picture path, which
        // contains "1101".
        assertTrue(String.valueOf(pic.getController()), String.valueOf(pic.getController()).contains("1101"));
        // The adapter keeps its beans in a private field named list, so the test reads it by
        // reflection and edits the bound bean in place.
        java.lang.reflect.Field list = ComponentRecAdapter.class.getDeclaredField("list");
        list.setAccessible(true);
        ColumnChildConfigBean bean = ((List<ColumnChildConfigBean>) list.get(rv.getAdapter())).get(0);
        // An empty path stands for an item without a picture.
        bean.getWebPublishAppEntities().get(0).setWebConePath("");
        // Passing the bean as payload makes the adapter take its partial-bind path on the existing
        // holder instead of a full rebind.
        rv.getAdapter().notifyItemChanged(0, bean);
        // Gives the rebind and the image request time to run before the picture is read again.
        AppHost.pass(300);
        // The row and cell are looked up again, because the rebind may have handed the position a
        // different holder.
        pic = ((RecyclerView) ListHost.row(rv, 0).itemView.findViewById(R.id.component_Rec_view)).getChildAt(0).findViewById(R.id.gridItem_pic);
        assertFalse(String.valueOf(pic.getController()), String.valueOf(pic.getController()).contains("1101"));
        ListHost.checkUncaught();
    }
}
