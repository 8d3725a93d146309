/*
 * The account calls of the server stand-in (stubs/server), standing in for the app server's
 * /ddycx/customer/forApp/ account calls: log in, register, retrieve password, personal centre, change
 * password, change phone, bind the OBD device. Written from their callers in activity/login,
 * activity/ownerspace and activity/interfaces/BindNumber.
 */
package stubs.server;

import static stubs.server.Store.pick;
import static stubs.server.Store.str;

import com.google.gson.JsonObject;

class Account {

	static void add(Server s) {
		final Store st = s.store;

		// 登录: account 为登录名或手机号; 成功回答用户, 否则空回答
		s.on("userLoginForApp", p -> {
			JsonObject c = customer(st, p.get("account"));
			if (c == null || !str(c, "password").equals(p.get("password"))) {
				return null;
			}
			if (p.get("ucode") != null) {
				c.addProperty("ucode", p.get("ucode"));
			}
			return pick(c, "cus_id", "login_name", "cus_name", "phone", "bindstatus");
		});

		// 注册验证码: 已注册回答 "0", 否则回答验证码本身
		s.on("sendValidateCodeToPhoneForRegister", p -> {
			String phone = p.get("phoneNumber");
			if (phone == null || phone.isEmpty() || customer(st, phone) != null) {
				return "0";
			}
			return st.newCode(phone);
		});

		// 注册: 须先领过验证码; "0" 成功, "1" 失败
		s.on("registerForApp", p -> {
			String phone = p.get("phoneNumber");
			String pwd = p.get("passWord");
			if (pwd == null || pwd.isEmpty() || customer(st, phone) != null || !st.useCode(phone)) {
				return "1";
			}
			JsonObject c = new JsonObject();
			c.addProperty("cus_id", st.nextId("customers", "cus_id"));
			c.addProperty("login_name", phone);
			c.addProperty("cus_name", "");
			c.addProperty("password", pwd);
			c.addProperty("phone", phone);
			c.addProperty("bindstatus", "0");
			st.table("customers").add(c);
			return "0";
		});

		// 找回密码的验证码: 手机号须已注册, 否则没有回答 (调用方得到 null, 提示 "手机号码不对")
		s.on("sendValidateCodeToTelphoneForApp", p -> {
			String phone = p.get("phoneNumber");
			return st.find("customers", "phone", phone) == null ? Server.NO_CONTENT : st.newCode(phone);
		});

		// 找回密码: "0" 成功
		s.on("findPwdBackForApp", p -> {
			JsonObject c = st.find("customers", "phone", p.get("phoneNumber"));
			String pwd = p.get("newPassword");
			if (c == null || pwd == null || pwd.isEmpty() || !st.useCode(p.get("phoneNumber"))) {
				return "1";
			}
			c.addProperty("password", pwd);
			return "0";
		});

		// 个人中心
		s.on("customerZoneForApp", p -> {
			JsonObject c = st.find("customers", "cus_id", p.get("customerId"));
			return c == null ? null : pick(c, "cus_name>c_name", "car_no>c_carno", "brand", "model", "phone", "login_name>c_login_name");
		});

		// 修改密码: "s" 成功
		s.on("updatePassWordForApp", p -> {
			JsonObject c = st.find("customers", "cus_id", p.get("customerId"));
			String pwd = p.get("newPwd");
			if (c == null || !str(c, "password").equals(p.get("oldPwd")) || pwd == null || pwd.isEmpty()) {
				return "f";
			}
			c.addProperty("password", pwd);
			return "s";
		});

		// 新手机号是否可用: 可用则 {status:"0", code}, 否则 {status:"1"}
		s.on("judgePhoneNumberUniqueForApp", p -> {
			String phone = p.get("newPhoneNumber");
			JsonObject o = new JsonObject();
			if (phone == null || phone.isEmpty() || customer(st, phone) != null) {
				o.addProperty("status", "1");
			} else {
				o.addProperty("status", "0");
				o.addProperty("code", st.newCode(phone));
			}
			return o;
		});

		// 修改手机号: 新号须领过验证码; {isSuccess:"1"} 成功
		s.on("editPhoneNumberForApp", p -> {
			JsonObject c = st.find("customers", "cus_id", p.get("customerId"));
			String phone = p.get("newPhoneNumber");
			JsonObject o = new JsonObject();
			if (c != null && customer(st, phone) == null && st.useCode(phone)) {
				c.addProperty("phone", phone);
				o.addProperty("isSuccess", "1");
			} else {
				o.addProperty("isSuccess", "0");
			}
			return o;
		});

		// 绑定车机: loginName 为设备编码或车牌号; {code, message}, code "0" 成功
		s.on("deviceContext", p -> {
			JsonObject c = st.find("customers", "cus_id", p.get("customerId"));
			String no = p.get("loginName");
			JsonObject d = st.find("devices", "obd_id", no);
			if (d == null && no != null && !no.isEmpty()) {
				d = st.find("devices", "chepai_haoma", no);
			}
			JsonObject o = new JsonObject();
			if (c == null) {
				o.addProperty("code", "1");
				o.addProperty("message", "用户不存在");
			} else if (d == null) {
				o.addProperty("code", "1");
				o.addProperty("message", "设备编码或车牌号码不存在");
			} else if (!str(d, "cus_id").isEmpty() && !str(d, "cus_id").equals(str(c, "cus_id"))) {
				o.addProperty("code", "1");
				o.addProperty("message", "该设备已被其他用户绑定");
			} else {
				d.addProperty("cus_id", str(c, "cus_id"));
				c.addProperty("bindstatus", "1");
				o.addProperty("code", "0");
				o.addProperty("message", "绑定成功");
			}
			return o;
		});
	}

	/** 登录名或手机号为 account 的用户 */
	static JsonObject customer(Store st, String account) {
		if (account == null || account.isEmpty()) {
			return null;
		}
		JsonObject c = st.find("customers", "login_name", account);
		return c != null ? c : st.find("customers", "phone", account);
	}

	private Account() {
	}
}
