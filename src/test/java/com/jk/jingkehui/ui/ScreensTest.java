/*
 * Opens every activity the manifest lists and inflates every layout file, gathering each failure
 * as one line so a single run reports them all. First it logs in, posts a recharge, adds goods 8
 * to the cart and fetches user, balance-log, goods and checkout data through the app's ApiService
 * for the screens keyed in the data map. Each activity gets the same intent extras, with "data"
 * looked up by its class name minus the package prefix.
 */
package com.jk.jingkehui.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jk.jingkehui.AppTestBase;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.ApiService;
import com.jk.jingkehui.net.BaseEntity;
import com.jk.jingkehui.net.RetrofitClient;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Every screen of the manifest opens, and every layout inflates with the views its code binds. */
public class ScreensTest extends AppTestBase {

    @Test
    public void everyActivityOpensAndEveryLayoutInflates() throws Exception {
        logIn();
        ApiService api = RetrofitClient.getInstance().getApiService();
        // Runs before the balance log is read, whose first entry is taken below with get(0).
        api.postRechargePaymentApi("user", "act_account", "10", "1", null).blockingFirst();
        Map<String, Serializable> data = new HashMap<>();
        Serializable my = api.getMyDataApi("user", "index").blockingFirst().getData();
        // The add must succeed (state 1) before checkout is fetched, because the four shop screens
        // all get this settlement data.
        BaseEntity added = api.postAddCarApi("flow", "add_to_cart", "8", "{}", "1").blockingFirst();
        assertTrue(added.getMsg(), added.getState() == 1);
        Serializable settlement = api.getSettlementApi("flow", "checkout").blockingFirst().getData();
        data.put("my.UserDataActivity", my);
        data.put("my.WalletActivity", my);
        data.put("my.BalanceBillActivity", api.getBalanceApi("user", "account_log", 1).blockingFirst().getData().getLog_list().get(0));
        data.put("sort.FilterCommodityActivity", api.commodityListApi("category", "index", 1, null, null, null, null, null, null, null, null).blockingFirst().getData());
        for (String screen : new String[]{"DiscountActivity", "DistributionActivity", "MachiningActivity", "PaymentActivity"}) {
            data.put("shop." + screen, settlement);
        }
        List<String> failures = new ArrayList<>();
        // Activities come from the package manager's view of the manifest with GET_ACTIVITIES, so
        // any screen listed there is covered.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
                // Every screen gets id "1", an image URL on the test server, the integral values
                // and the data for its short name, so
                // com.jk.jingkehui.ui.activity.my.WalletActivity looks up "my.WalletActivity"; a
                // screen not in the map gets a null data extra.
                Intent intent = new Intent().putExtra("id", "1").putExtra("url", server.url() + "img/a.png")
                        .putExtra("data", data.get(info.name.replace("com.jk.jingkehui.ui.activity.", "")))
                        .putExtra("integral", "0").putExtra("your_integral", "1000").putExtra("order_max_integral", "100");
                // setup() takes the activity through create, start, resume and visible, and idle()
                // then runs posted work, so errors from that work are caught here too.
                Robolectric.buildActivity(cls, intent).setup();
                idle();
            } catch (Throwable e) {
                failures.add(info.name + ": " + e);
            }
        }
        // Layouts inflate under AppTheme so the theme attributes they reference resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each file name under src/main/res/layout, minus ".xml", is looked up as a field of
        // R.layout to get its id; the path is relative to the test run's working directory.
        for (String file : new File("src/main/res/layout").list()) {
            try {
                // A FrameLayout parent with attachToRoot false gives the layout params a parent to
                // resolve against without adding the view.
                inflater.inflate(R.layout.class.getField(file.replace(".xml", "")).getInt(null), new FrameLayout(context), false);
            } catch (Throwable e) {
                failures.add("layout " + file + ": " + e);
            }
        }
        // All gathered failures, one per line, form the message of a single assertion.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
