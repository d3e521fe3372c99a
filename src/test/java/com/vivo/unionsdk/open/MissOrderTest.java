/*
 * Checks that paid orders the vivo SDK still holds as missed are cleared. They are cleared all at
 * once when the application starts, or one by one as the game reports each as complete. Orders go
 * into VivoUnionSDK.missOrders, a static map keyed by order number.
 */
package com.vivo.unionsdk.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zendefen.vivo.VivoUnionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Paid orders are put into the vivo SDK's stand-in here, as it takes no payments itself. */
@RunWith(RobolectricTestRunner.class)
public class MissOrderTest {

    private static void paid(String... transNos) {
        for (String transNo : transNos) {
            VivoUnionSDK.missOrders.put(transNo, new OrderResultInfo(transNo));
        }
    }

    @Test
    public void appStartReportsMissedOrdersInOneBatch() {
        paid("t1", "t2");
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(VivoUnionSDK.missOrders.isEmpty());
    }

    @Test
    public void reportOrderCompleteDropsEmptySerial() {
        paid("t3", "");
        // An empty serial removes nothing, even though an order under that key is in the map; "t3"
        // then removes exactly one.
        VivoUnionHelper.reportOrderComplete("", true);
        assertEquals(2, VivoUnionSDK.missOrders.size());
        VivoUnionHelper.reportOrderComplete("t3", true);
        assertEquals(1, VivoUnionSDK.missOrders.size());
        VivoUnionSDK.missOrders.clear();
    }
}
