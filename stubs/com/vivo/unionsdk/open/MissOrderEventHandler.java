// Stand-in for vivo's game SDK (billing): receives the paid orders not yet reported complete.
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orderList);
}
