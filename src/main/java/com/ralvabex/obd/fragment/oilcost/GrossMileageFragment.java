package com.ralvabex.obd.fragment.oilcost;

/**
 * 耗油统计的一页(总里程), 与 OilCostFragment 相同
 */
public class GrossMileageFragment extends OilCostFragment {
}
