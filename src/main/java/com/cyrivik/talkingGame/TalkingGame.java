/*
 * Reports analytics events to the TalkingData game SDK and keeps a few "first time" flags so that
 * each one-time event is sent only once per install. init() must run first: it stores the
 * Activity, fills in the channel id, registers an anonymous account keyed by device id, restores
 * the flags with Load() and sends the first-start event. After that, the static methods forward
 * payment, item, task, gate and level events to the SDK. The one-time flags are kept in static
 * fields and written back to a RecordStore through Save().
 */
package com.cyrivik.talkingGame;

import android.api.rms.RecordStore;
import android.app.Activity;

import com.cyrivik.customValue.CustomValue;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TalkingGame {

	/**
	 * Set only by init(); every static method that reads the device id or opens the record store
	 * uses it, so those calls need init() to have run first.
	 */
	private static Activity context;
	/**
	 * When false, each entry point returns before touching the SDK or the record store.
	 */
	private static boolean isOpen = true;// 是否开启该方法

	private static String PaySDK = "三网 SDK"; 	// 支付方式--内部控制，不需要传入
	/**
	 * Holds the order number made by the latest PayRequest(); PaySuccess() reports this same
	 * value, so the two calls must come in that order and in pairs.
	 */
	private static String PayOrderNumber = "";	// 需要支付的订单号--内部控制，不需要传入

	/**
	 * Deaths counted so far in gateRecord, capped at CustomValue.roleDeadMaxCout.
	 */
	private static int roleDeadCout = 0;		// 角色死亡次数--内部控制，不需要传入
	private static int gateRecord = 0; 			// 当前记录的关卡--内部控制，不需要传入

	/*************************** Tag *****************************************/
	private static final String TAG_FIRSTSTARTUESER = "首次启动用户";
	private static final String TAG_PAYUESER = "付费用户";
	private static final String TAG_FIRSTKEYDOWNSTART = "首次开始";
	private static final String TAG_ROLEDEADCOUTRECORD = "死亡记录";
	private static final String TAG_FIRSTENTERGATE = "首入关卡";
	private static final String TAG_RMBSHOP = "充值统计";

	/*************************** 记录 *****************************************/
	private static boolean FirstStart = false;		 // 首次启动用户
	private static boolean FirstPay = false;		 // 首次付费用户
	private static boolean FirstKeyDownStartButton = false; // 首次开始
	/**
	 * One flag per gate, indexed by gateID - 1; its length also fixes how many booleans Save()
	 * writes and Load() reads.
	 */
	private static boolean[] FirstEnterGate = new boolean[CustomValue.recordGateMaxCout]; 	// 首入关卡
	
	private String appId = "YOUR_TALKINGDATA_APP_ID";
	private String channelID = "2200112411";

	/**
	 * 初始化统计SDK
	 */
	public void init(Activity c) {
		if (!isOpen) {
			return;
		}
		context = c;
		// Runs before TalkingDataGA.init so that the channel id passed to the SDK is already
		// settled.
		LoadChannelID();
		
		TalkingDataGA.init(context, appId, channelID);
		TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA
				.getDeviceId(context));
		account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);

		// Load() runs before FirstStartUeser() so that a first-start flag saved by an earlier run
		// stops the event from being sent again.
		Load();
		FirstStartUeser();
	}

	public void onPause() {
		if (!isOpen) {
			return;
		}
		TalkingDataGA.onPause(context);
	}

	public void onResume() {
		if (!isOpen) {
			return;
		}
		TalkingDataGA.onResume(context);

		// The anonymous device-id account is set again on every resume, as in init().
		TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA
				.getDeviceId(context));
		account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
	}

	public void onDestory() {
		if (!isOpen) {
			return;
		}
	}

	private static void setData(String Lable, Map<String, Object> list) {
		if (!isOpen) {
			return;
		}
		TalkingDataGA.onEvent(Lable, list);
	}

	/**
	 * 当充值请求发起前，生成订单号并汇报订单信息，等待充值结果。
	 */
	public static void PayRequest(String PayName, int RMB, int GameMoney) {
		if (!isOpen) {
			return;
		}
		// The order number is the device id followed by the current time in milliseconds; a second
		// request before a success replaces the first one.
		PayOrderNumber = TalkingDataGA.getDeviceId(context)
				+ System.currentTimeMillis();
		TDGAVirtualCurrency.onChargeRequest(PayOrderNumber, PayName, RMB, // 充值金额
				"CNY", // RMB货币类型
				GameMoney, // 充值游戏币数量
				PaySDK); // 支付方式
	}

	/**
	 * 当充值请求成功返回时，使用该服务，用来汇报支付成功事件。
	 */
	public static void PaySuccess(String PayName, int RMB) {
		if (!isOpen) {
			return;
		}
		TDGAVirtualCurrency.onChargeSuccess(PayOrderNumber);

		Map<String, Object> kv = new HashMap<String, Object>();
		kv.put("充值信息", PayName + "(" + RMB + "CNY)");
		kv.put("合计金额（CNY）", RMB);
		setData(TAG_RMBSHOP, kv);

		// Only the first successful payment sends the paying-user event; later ones just report
		// the charge.
		PayUeser();
	}

	/**
	 * 当免费获得游戏币时，汇报相关信息。
	 */
	public static void FreePay(String FreeName, int GameMoney) {
		if (!isOpen) {
			return;
		}
		TDGAVirtualCurrency.onReward(GameMoney, FreeName);
	}

	/**
	 * 当游戏内购买游戏物品时，汇报相关信息。
	 */
	public static void BuyGameRes(String ResName, int Number, double Price) {
		if (!isOpen) {
			return;
		}
		TDGAItem.onPurchase(ResName, Number, Price);
	}

	/**
	 * 当游戏内使用了游戏物品时，汇报相关信息。
	 */
	public static void UseGameRes(String ResName, int Number) {
		if (!isOpen) {
			return;
		}
		TDGAItem.onUse(ResName, Number);
	}

	/**
	 * 开始一个任务，用于统计任务事件
	 */
	public static void TaskBegin(String taskname) {
		if (!isOpen) {
			return;
		}
		// The "Task-" prefix, like "Gate-" below, keeps a task and a gate with the same name as
		// separate missions in the SDK.
		String name = "Task-" + taskname;
		TDGAMission.onBegin(name);
	}

	/**
	 * 完成一个任务，用于统计任务事件
	 */
	public static void TaskEnd(String taskname) {
		if (!isOpen) {
			return;
		}
		String name = "Task-" + taskname;
		TDGAMission.onCompleted(name);
	}

	/**
	 * 任务失败,用于统计任务事件
	 */
	public static void TaskFail(String taskname, int FailType) {
		if (!isOpen) {
			return;
		}
		String name = "Task-" + taskname;
		String cause = "未知";
		// FailType 0 reports a death, 1 reports a quit, and any other value keeps the "unknown"
		// cause.
		switch (FailType) {
		case 0:
			cause = "用户死亡";
			break;
		case 1:
			cause = "用户退出";
			break;
		}
		TDGAMission.onFailed(name, cause);
	}

	/**
	 * 开始一个关卡，用于统计关卡事件
	 */
	public static void GateBegin(String gatename) {
		if (!isOpen) {
			return;
		}
		String name = "Gate-" + gatename;
		TDGAMission.onBegin(name);
	}

	/**
	 * 完成一个关卡，用于统计关卡事件
	 */
	public static void GateEnd(String gatename) {
		if (!isOpen) {
			return;
		}
		String name = "Gate-" + gatename;
		TDGAMission.onCompleted(name);
	}

	/**
	 * 关卡失败,用于统计关卡事件
	 */
	public static void GateFail(String gatename, String cause) {
		if (!isOpen) {
			return;
		}
		String name = "Gate-" + gatename;
		TDGAMission.onFailed(name, cause);
	}

	/**
	 * 设定等级
	 */
	public static void setLevel(int lv) {
		if (!isOpen) {
			return;
		}
		// The account is looked up again by device id, so this needs context from init().
		TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA
				.getDeviceId(context));
		account.setLevel(lv);

	}

	/**
	 * 首次启动用户
	 */
	private static void FirstStartUeser() {
		if (!FirstStart) {
			Map<String, Object> kv = new HashMap<String, Object>();
			kv.put("合计数量", 1);
			setData(TAG_FIRSTSTARTUESER, kv);
			// The flag is set before Save() so that the saved record already marks the event as
			// sent.
			FirstStart = true;
			Save();
		}
	}

	/**
	 * 首次充值用户
	 */
	private static void PayUeser() {
		if (!FirstPay) {
			Map<String, Object> kv = new HashMap<String, Object>();
			kv.put("合计数量", 1);
			setData(TAG_PAYUESER, kv);
			FirstPay = true;
			Save();
		}
	}

	/**
	 * 玩家首次点击开始按钮
	 */
	public static void FirstKeyDownStartButton() {
		if (isOpen) {
			if (!FirstKeyDownStartButton) {
				Map<String, Object> kv = new HashMap<String, Object>();
				kv.put("合计数量", 1);
				setData(TAG_FIRSTKEYDOWNSTART, kv);
				FirstKeyDownStartButton = true;
				Save();
			}
		}
	}

	/**
	 * 更新玩家死亡次数
	 */
	public static void updataRoleDeadMessage(int gate, int roleDeadCout) {
		if (isOpen) {
			// Gate 0 means no gate has been recorded yet, and a zero count has nothing to report,
			// so neither sends an event.
			if (gate == 0 || roleDeadCout == 0) {
				return;
			}
			Map<String, Object> kv = new HashMap<String, Object>();
			// For example, gate 3 and count 2 give the key "第3关" and the value "死亡2次".
			kv.put("第" + gate + "关", "死亡" + roleDeadCout + "次");
			setData(TAG_ROLEDEADCOUTRECORD, kv);
		}
	}

	/**
	 * 记录玩家死亡次数
	 */
	public static void RecordRoleDeadCout(int gate) {
		if (isOpen) {
			// Example: gateRecord is 0 and the call uses gate 3. The stored report is skipped
			// because its gate is 0, the count resets, gateRecord becomes 3 and the count ends at
			// 1. Another call with 3 makes it 2. A call with 4 then reports gate 3 with 2 deaths
			// and starts gate 4 at 1.
			if (gateRecord != gate) {
				// 先把原相关数据更新
				updataRoleDeadMessage(gateRecord, roleDeadCout);

				// 清0
				roleDeadCout = 0;
				// 更新记录关卡
				gateRecord = gate;
			}

			roleDeadCout++;
			// The count stops at the cap, so the reported number never exceeds
			// CustomValue.roleDeadMaxCout.
			if (roleDeadCout >= CustomValue.roleDeadMaxCout) {
				roleDeadCout = CustomValue.roleDeadMaxCout;
			}
		}
	}

	/**
	 * 输出当前关卡的死亡次数并清零。
	 */
	public static void resetRoleDeadCout() {
		// gateRecord is left as it is, so a later RecordRoleDeadCout for the same gate counts
		// again from zero without sending another report first.
		updataRoleDeadMessage(gateRecord, roleDeadCout);
		roleDeadCout = 0;
	}

	/**
	 * 首次进入关卡
	 */
	public static void FirstEnterGate(int gateID) {
		if (!isOpen) {
			return;
		}
		// gateID is 1-based: gate 1 uses index 0, and gate 0 or any gate beyond the array length
		// is ignored.
		int index = gateID - 1;
		if (index > -1 && index < FirstEnterGate.length) {
			if (!FirstEnterGate[index]) {
				FirstEnterGate[index] = true;
				Map<String, Object> kv = new HashMap<String, Object>();
				kv.put("首入第" + gateID + "关", 1);
				setData(TAG_FIRSTENTERGATE, kv);
				Save();
			}
		}
	}

	private void Load() {
		if (!isOpen) {
			return;
		}
		RecordStore rs = null;
		try {
			// 打开或创建一个RMS
			rs = RecordStore.openRecordStore("TG"
					+ context.getApplication().getPackageName(), true);

			// Only record id 1 is used; the store stays unchanged when it is empty, so every flag
			// keeps its default of false.
			if (rs.getNumRecords() > 0) {
				// 取得RMS里的第一条记录
				byte[] data = rs.getRecord(1);

				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bais);

				// The read order must match the write order in Save(): three flags, then one flag
				// per gate.
				FirstStart = dis.readBoolean();
				FirstPay = dis.readBoolean();
				FirstKeyDownStartButton = dis.readBoolean();

				for (int i = 0; i < FirstEnterGate.length; i++) {
					FirstEnterGate[i] = dis.readBoolean();
				}

				bais.close();
				dis.close();

			}
		} catch (Exception e) {
		} finally {
			if (rs != null) {
				rs.closeRecordStore();
			}
		}
	}

	private static void Save() {
		if (!isOpen) {
			return;
		}
		// Each boolean takes one byte, so the record is 3 + FirstEnterGate.length bytes long.
		byte[] data = null; // 用来保存记录的数据
		try {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			dos.writeBoolean(FirstStart);
			dos.writeBoolean(FirstPay);
			dos.writeBoolean(FirstKeyDownStartButton);

			for (int i = 0; i < FirstEnterGate.length; i++) {
				dos.writeBoolean(FirstEnterGate[i]);
			}

			data = baos.toByteArray();

			baos.close();
			dos.close();

		} catch (Exception e) {
		}

		try {
			RecordStore rs = RecordStore.openRecordStore("TG"
					+ context.getApplication().getPackageName(), true);

			// Overwriting record 1 once it exists keeps a single record in the store, which is the
			// one Load() reads.
			if (rs.getNumRecords() > 0) {
				// 向RMS中写第一条记录
				rs.setRecord(1, data, 0, data.length);
			} else {
				// 向RMS中添加一条记录
				rs.addRecord(data, 0, data.length);
			}

			rs.closeRecordStore();

		} catch (Exception e) {
		}
	}

	/******************************************** 读取xml **************************************************/
	private final String CHANNEL_FILE = "mmiap.xml";

	/**
	 * Loads a classpath resource through the Activity's class loader and returns null if it is
	 * missing or a read fails.
	 */
	private String getResFileContent(String filename) {
		String content = null;
		InputStream ins = context.getClass().getClassLoader()
				.getResourceAsStream(filename);
		if (ins != null) {
			StringBuilder stringBuilder = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					ins));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					// Lines are joined without separators, which is harmless for XML whose content
					// sits inside tags.
					stringBuilder.append(line);
				}
			} catch (IOException e) {
				return content;
			} finally {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
			content = stringBuilder.toString();
		}
		return content;
	}

	/********************************************* 解析数据 ***********************************************/
	public String LoadChannelID() {

		// A channel id that is already set is returned without reading the resource.
		if (channelID != null) {
			return channelID;
		}

		// This default is kept when the resource is missing or cannot be parsed.
		channelID = "0000000001";

		String channleStr = null;
		try {
			channleStr = getResFileContent(CHANNEL_FILE);
		} catch (Exception e) {
		}
		if (channleStr == null) {
			return channelID;
		}

		System.out.println("QSGOL----1----LoadChannelID is :" + channelID);

		try {

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			byte[] data = channleStr.getBytes();
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			parser.setInput(bais, "utf-8");
			// 判断节点事件 解析xml
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser
					.next()) {
				// Every "channel" start tag overwrites channelID, so the last one in the document
				// wins.
				switch (event) {

				case XmlPullParser.START_TAG: {
					String tag = parser.getName();
					if ("channel".equals(tag)) {
						channelID = parser.nextText();
					}
					break;
				}
				default:
					break;
				}

			}

		} catch (XmlPullParserException e) {
			// A parse error returns whatever channelID held at that point: the default, or a value
			// already read.
			return channelID;
		} catch (IOException e) {
			return channelID;
		}
		System.out.println("QSGOL----2----LoadChannelID is :" + channelID);

		return channelID;
	}
}
