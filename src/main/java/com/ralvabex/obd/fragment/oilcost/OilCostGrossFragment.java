package com.ralvabex.obd.fragment.oilcost;

/**
 * 耗油统计的一页(总油耗), 与 OilCostFragment 相同
 */
public class OilCostGrossFragment extends OilCostFragment {
}
