/*
 * The service-card calls of the server stand-in (stubs/server), standing in for the app server's
 * /ddycx/customer/forApp/ recharge calls: the card's account, creating a recharge record, the
 * customer's recharge records. Written from their callers in activity/charge.
 */
package stubs.server;

import static stubs.server.Store.array;
import static stubs.server.Store.pick;
import static stubs.server.Store.str;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class Charge {

	static void add(Server s) {
		final Store st = s.store;

		// 服务卡信息: {code, message, result}; code "1" 为没有此用户的卡
		s.on("rechargeAccountInfoForApp", p -> {
			JsonObject card = st.find("serviceCards", "customerid", p.get("customerId"));
			if (card == null) {
				return Server.envelope("1", "未查到服务卡信息", null);
			}
			return Server.envelope("0", "", pick(card, "cardnum", "cardstatus", "expiredtime", "phone", "customerid",
					"customername", "cardtype"));
		});

		// 新建充值记录: recharges 为记录的 JSON; 卡须为该用户的且未休眠, 回答记录的 id
		s.on("rechargeCreateForApp", p -> {
			JsonObject r = JsonParser.parseString(p.get("recharges")).getAsJsonObject();
			JsonObject card = st.find("serviceCards", "cardnum", str(r, "cardnum"));
			if (card == null || !str(card, "customerid").equals(str(r, "customerid"))) {
				return Server.envelope("1", "卡号不存在", null);
			}
			if ("2".equals(str(card, "cardstatus"))) {
				return Server.envelope("1", "卡号长时间未使用,请联系客服", null);
			}
			r.addProperty("id", st.nextId("recharges", "id"));
			r.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			st.table("recharges").add(r);
			return Server.envelope("0", "", pick(r, "id"));
		});

		// 充值记录: 该用户的全部记录, 新的在前
		s.on("rechargeRecordListAllForApp", p -> {
			List<JsonObject> l = st.all("recharges", "customerid", p.get("customerId"));
			Collections.reverse(l);
			return Server.envelope("0", "", array(l, "id", "cardnum", "createtime>createtimeStr", "openfee", "yearfee",
					"totalfee", "rechargestatus"));
		});
	}

	private Charge() {
	}
}
