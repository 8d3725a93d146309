package com.ralvabex.obd.fragment.oilcost;

/**
 * 耗油统计的一页(总油费), 与 OilCostFragment 相同
 */
public class GrossOilCostPriceFragment extends OilCostFragment {
}
