package com.ralvabex.obd.activity.ownerserve;

import com.ralvabex.obd.activity.server.TrafficActivity;

/**
 * 车主服务里的路况查询, 与交警服务的实时路况是同一页面
 */
public class RoadsTrafficActivity extends TrafficActivity {
}
