/*
 * Drives the citizen order flow through the UI and checks each outcome in the server store rather
 * than on screen. The orders helper signs in and opens the orders screen from the home 文明实践
 * column. Each test then taps through forms, lists and row buttons with Practice. The status
 * helper reads webOrdStatus from the pcOrders record with a given webOrdId. Several tests move the
 * seeded records 301 to 305, so each one expects to start from the seeded store.
 */
package com.galravio.module_practice_center;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.galravio.aymedia.MainActivity;
import com.galravio.host.AppHost;
import com.galravio.module_practice_center.custom.map.LocationListAdapter;
import com.galravio.module_practice_center.order.CenterOrderActivity;
import com.galravio.module_practice_center.order.CommentOrderActivity;
import com.galravio.module_practice_center.order.DispatchOrderActivity;
import com.galravio.module_practice_center.order.OrderServiceActivity;
import com.galravio.module_practice_center.order.ServiceRegionActivity2;
import com.galravio.module_practice_center.order.TeamReceiveOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Citizen orders: placing one, my orders, the centre's review and dispatch, a team's service, the evaluation, the progress. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrdersTest {

    /**
     * Matches webOrdId as a string, because Practice.stored compares each field's getAsString
     * value; the status comes back as a string such as "0".
     */
    private static String status(String id) throws Exception {
        return Practice.stored("pcOrders", "webOrdId", id).get("webOrdStatus").getAsString();
    }

    /**
     * Home is built with the 文明实践 column already selected, and pc_home_orders is tapped on it; the
     * result is whatever screen that tap starts.
     */
    private static Activity orders(String account, String password) throws Exception {
        MainActivity main = Practice.home(account, password);
        return Practice.tap(main, R.id.pc_home_orders);
    }

    @Test
    public void placeAnOrderWithItsServiceType() throws Exception {
        Activity orders = orders("demo", "demo1234");
        Activity form = Practice.tap(orders, R.id.pc_crowd_order_add);
        assertTrue(form instanceof OrderServiceActivity);
        ((EditText) form.findViewById(R.id.pc_order_service_name)).setText("小区义务理发");
        ((EditText) form.findViewById(R.id.pc_order_service_person)).setText("张志愿");
        ((EditText) form.findViewById(R.id.pc_order_service_phone)).setText("13800000001");
        // The service type picker is its own screen. Passing child id 0 taps the row itself. The
        // choice reaches the form only after confirm and the 500 ms wait.
        Activity types = Practice.tap(form, R.id.pc_order_service_type);
        Practice.tapInRow(types, R.id.serviceType_recycler, "卫生健康", 0);
        types.findViewById(R.id.serviceType_confirm).performClick();
        AppHost.pass(500);
        // The 1500 ms pass lets the submit reach the store before the record is looked up by its
        // name. A new order is expected with status 0.
        form.findViewById(R.id.pc_order_service_submit).performClick();
        AppHost.pass(1500);
        assertEquals("0", Practice.stored("pcOrders", "webOrdName", "小区义务理发").get("webOrdStatus").getAsString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void placePickedOnTheMapFillsTheOrderAddress() throws Exception {
        Activity form = Practice.tap(orders("demo", "demo1234"), R.id.pc_crowd_order_add);
        Activity map = Practice.tap(form, R.id.pc_order_service_map);
        assertTrue(map instanceof ServiceRegionActivity2);
        // No map service here, so the search result is put into the list by hand.
        androidx.recyclerview.widget.RecyclerView list = map.findViewById(R.id.location_recycle);
        // The place name goes straight into the adapter's private names list through reflection.
        // notifyDataSetChanged then makes the list rebuild, so rowWith can lay out and find the
        // new row.
        LocationListAdapter adapter = (LocationListAdapter) list.getAdapter();
        java.lang.reflect.Field names = LocationListAdapter.class.getDeclaredField("names");
        names.setAccessible(true);
        ((java.util.List<String>) names.get(adapter)).add("幸福路社区服务中心");
        adapter.notifyDataSetChanged();
        // Picking the row is expected to close the map screen and write the name into the address
        // field of the order form, which is still open underneath.
        Practice.tapInRow(map, R.id.location_recycle, "幸福路社区服务中心", 0);
        AppHost.pass(500);
        assertTrue(map.isFinishing());
        assertEquals("幸福路社区服务中心", ((EditText) form.findViewById(R.id.pc_order_service_address)).getText().toString());
    }

    @Test
    public void myOrdersFromTheMineTab() throws Exception {
        Practice.start("demo", "demo1234");
        // The from=mine extra opens the user's own list. It must show 防诈骗宣传 and leave out
        // 社区老人健康讲座, the order the centre test acts on.
        Activity mine = Practice.open("/module_practice_center/CrowdOrderActivity", "from", "mine");
        assertNotNull(Practice.text(mine, "我的点单"));
        assertNotNull(Practice.text(mine, "防诈骗宣传"));
        assertNull(Practice.text(mine, "社区老人健康讲座"));
    }

    @Test
    public void orderCentrePassesAnOrder() throws Exception {
        Activity centre = Practice.tap(orders("demo", "demo1234"), R.id.pc_crowd_order_center);
        assertTrue(centre instanceof CenterOrderActivity);
        // Here the positive button opens no screen, so the status is read as soon as the tap
        // returns; record 301 is expected to become 1.
        Practice.tapInRow(centre, R.id.crowdOrder_recycler, "社区老人健康讲座", R.id.order_positive_operation);
        assertEquals("1", status("301"));
    }

    @Test
    public void orderCentreDispatchesToATeam() throws Exception {
        Activity centre = Practice.tap(orders("demo", "demo1234"), R.id.pc_crowd_order_center);
        // For this order the same positive button opens the dispatch screen instead. A team row is
        // chosen there and submitted, and record 302 then expects status 2.
        Activity dispatch = Practice.tapInRow(centre, R.id.crowdOrder_recycler, "楼道小广告清理", R.id.order_positive_operation);
        assertTrue(dispatch instanceof DispatchOrderActivity);
        Practice.tapInRow(dispatch, R.id.pc_dispatch_recycler, "阳光志愿服务队", 0);
        dispatch.findViewById(R.id.pc_dispatch_submit).performClick();
        AppHost.pass(1500);
        assertEquals("2", status("302"));
    }

    @Test
    public void teamAcceptsAnOrder() throws Exception {
        Activity team = Practice.tap(orders("demo", "demo1234"), R.id.pc_crowd_order_team);
        assertTrue(team instanceof TeamReceiveOrderActivity);
        // Accepting and refusing both act on record 303, so each test relies on the seeded record.
        // Accept expects 3; refuse, below, expects 1.
        Practice.tapInRow(team, R.id.crowdOrder_recycler, "家电义务维修", R.id.team_receive_order_positive_operation);
        assertEquals("3", status("303"));
    }

    @Test
    public void teamRefusesAnOrder() throws Exception {
        Activity team = Practice.tap(orders("demo", "demo1234"), R.id.pc_crowd_order_team);
        Practice.tapInRow(team, R.id.crowdOrder_recycler, "家电义务维修", R.id.team_receive_order_negative_operation);
        assertEquals("1", status("303"));
    }

    @Test
    public void teamCompletesAnOrder() throws Exception {
        Activity team = Practice.tap(orders("demo", "demo1234"), R.id.pc_crowd_order_team);
        // The same positive button on record 304 is expected to give 4, so what it does depends on
        // the order it sits on.
        Practice.tapInRow(team, R.id.crowdOrder_recycler, "垃圾分类指导", R.id.team_receive_order_positive_operation);
        assertEquals("4", status("304"));
    }

    @Test
    public void evaluateAServedOrder() throws Exception {
        Activity waiting = Practice.tap(orders("demo", "demo1234"), R.id.pc_crowd_order_comment);
        Activity comment = Practice.tapInRow(waiting, R.id.crowdOrder_recycler, "防诈骗宣传", R.id.go_comment_order);
        assertTrue(comment instanceof CommentOrderActivity);
        // All three rating bars are set to 5 before the text is entered, so the submit carries a
        // full evaluation; record 305 then expects status 5.
        for (int id : new int[]{R.id.pc_comment_effect, R.id.pc_comment_attitude, R.id.pc_comment_quality}) {
            ((RatingBar) comment.findViewById(id)).setRating(5);
        }
        ((EditText) comment.findViewById(R.id.pc_comment_edit)).setText("讲得很好");
        comment.findViewById(R.id.pc_comment_submit).performClick();
        AppHost.pass(1500);
        assertEquals("5", status("305"));
    }

    @Test
    public void orderProgressShown() throws Exception {
        Practice.start("demo", "demo1234");
        Activity mine = Practice.open("/module_practice_center/CrowdOrderActivity", "from", "mine");
        // The detail of the user's own order must show both its progress view and its title.
        Activity detail = Practice.tapInRow(mine, R.id.pc_crowd_order_recycler, "防诈骗宣传", 0);
        AppHost.show("pc-order-detail", detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pc_order_detail_progress).getVisibility());
        assertNotNull(Practice.text(detail, "防诈骗宣传"));
    }

    @Test
    public void orderCentreRefusedToANonAdmin() throws Exception {
        // Signed in as reader, the centre list is expected to stay empty: the order is absent and
        // the no-data image shows.
        Activity centre = Practice.tap(orders("reader", "reader123"), R.id.pc_crowd_order_center);
        assertNull(Practice.text(centre, "社区老人健康讲座"));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.no_data_img).getVisibility());
    }
}
