package com.cyrivik.smsSdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.j.w.c.y.q.N;
import com.cyrivik.muyouSdk.MuYouSdkPay;
import com.cyrivik.muyouSdk.SmsReCallBack;
import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.ci.lqap;
import org.cocos2dx.lib.Cocos2dxActivity;

public class SmsSDK implements Runnable
{
	public static final boolean Providers_FREE = false;
	
	public static final int Providers_MM = 1;
	public static final int Providers_LT = 2;
	public static final int Providers_DX = 3;
	public static final int Providers_YD = 4;
	

	
	private static String[] YD_CODE={"014","015","016","017","018","011","019","012","020"};
	private static String[] LT_SMS={"001","002","003","004","005","006","007","008"};
	private static String[] DX_code={"TOOL1","TOOL2","TOOL3","TOOL4","TOOL5","TOOL6","TOOL7","TOOL8"};
	private static String[] DX_NAME={"300钻石","150钻石","40钻石","超级礼包","超值礼包","复活","体力无限","金币兑换"};

	
	private static String SIM_CCID="";
	private static String SIM_IMSI="000000000000000";
	private static String CityNumber="-1";
	private static int ProvidersType=0;
	private static int PAY_Strategy = 0;
	private static int SEND_STATE=0;
	private static boolean isbuy=false;
	private static int send_OK_like = 0;
	private static final int REC_NONE = 0;
	private static final int SEND_SUCCESS =1;
	private static final int SEND_CANCLE =2;
	private static final int SEND_FAIL =2;
	private String OrderNumber;
	private static final int PAY_Strategy_Default = 0;//默认
	private static final int PAY_Strategy_YiJie = 1;//易接
	private static final int PAY_Strategy_ChaoYaSMS = 2;//超牙
	private static final int PAY_Strategy_ChaoYaNetSMS = 3;//超牙Net
	private static final int PAY_Strategy_ZhiYou = 4;//智游
	
	private static final int SDK_TYPE_DX = 1;
	private static final int SDK_TYPE_LT = 2;
	private static final int SDK_TYPE_YD = 3;
	private static final int SDK_TYPE_MM = 4;
	private static int SDK_TYPE=0;
	public SmsSDK()
	{
		CheckTelNumber();
	}
	private void CheckTelNumber()
	{
		if (ProvidersType==0)setMobileInfo(Cocos2dxActivity.getActivity());
	}
	public static void setMobileInfo(Context context)
	{
		try
		{
			TelephonyManager iPhoneManager= (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String ccid=iPhoneManager.getSimSerialNumber();
			if (ccid.length()>0)
			{
				SIM_CCID=ccid;
				CityNumber=getByMobileCity(ccid);
			}
			String imsi=iPhoneManager.getSubscriberId();
			if (imsi.length()>0)
			{
				SIM_IMSI=imsi;
				ProvidersType=getByMobileType(imsi.substring(0,5));
			}
			String iNumeric = iPhoneManager.getSimOperator();
			if (iNumeric.length()>0)
			{
				if (ProvidersType==0)ProvidersType=getByMobileType(iNumeric);
			}
		}
		catch(Exception e){ProvidersType=SmsSDK.Providers_YD;}
		if (ProvidersType==0){ProvidersType=SmsSDK.Providers_YD;}
	}
	private static int getByMobileType(String operator)
	{
		int type_ =0;
		try {
			type_ = Integer.parseInt(operator);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		switch (type_) {
		case  46000:
		case  46002:
		case  46007:
		case  46020:
			type_=Providers_YD;
			break;
		case  46001:
		case  46006:
			type_=Providers_LT;
			break;
		case  46003:
		case  46005:
		case  46011:
			type_=Providers_DX;
			break;
		default:
			type_=0;
			break;
		}
		return type_;
	}
	private static String getByMobileCity(String iccid)
	{
		return iccid.substring(8,10);
	}
	public String getCityNumber()
	{
		return CityNumber;
	}
	public int getProviders()
	{
		return ProvidersType;
	}
	@Override
	public void run()
	{
		switch (SDK_TYPE) {
		case SDK_TYPE_LT:
			SendSms_LT();
			break;
		case SDK_TYPE_YD:
			SendSms_YD();
			break;
		case SDK_TYPE_DX:
			SendSms_DX();
			break;
		default:
			break;
		}
	}
	private static String PAY_Code;
	private static String PAY_SUCCESS_About;
	private static String PAY_Money;
	private static String PAY_Help;
	private static String PAY_SMS;
	private static String PAY_Name;
	public void Pay_DX(String NameValue,String smsValue)
	{
		if( !isbuy )
		{
			isbuy=true;
			PAY_Name=NameValue;
			PAY_Code=smsValue;
			SDK_TYPE=SDK_TYPE_DX;
			new Thread(this).start();
		}
	}
	public void Pay_LT(String smsValue)
	{
		if( !isbuy )
		{
			isbuy=true;
			PAY_SMS=smsValue;
			SDK_TYPE=SDK_TYPE_LT;
			new Thread(this).start();
		}
	}
	public void Pay_MM(String smsValue)
	{
		if( !isbuy )
		{
			isbuy=true;
			PAY_Code=smsValue;
			SDK_TYPE=SDK_TYPE_MM;
			new Thread(this).start();
		}
	}	
	public void Pay_YD(String smsValue)
	{
		if( !isbuy )
		{
			isbuy=true;
			PAY_Code=smsValue;
			SDK_TYPE=SDK_TYPE_YD;
			new Thread(this).start();
		}
	}
	public void Pay(int BUY_ID,int PAY_Strategy_)
	{
		PAY_Strategy = PAY_Strategy_;
		switch (ProvidersType)
		{
		case Providers_YD:
			switch (PAY_Strategy_)
			{
			case PAY_Strategy_YiJie:
				SendSms_YiJie(BUY_ID);//易接
				break;
			default:
				Pay_YD(YD_CODE[BUY_ID]);
				break;
			}
			break;
		case Providers_LT:
			switch (PAY_Strategy_)
			{
			case PAY_Strategy_YiJie:
				SendSms_YiJie(BUY_ID);//易接
				break;
			default:
				Pay_LT(LT_SMS[BUY_ID]);
				break;
			}
			break;
		case Providers_DX:
			switch (PAY_Strategy_)
			{
			case PAY_Strategy_YiJie:
				SendSms_YiJie(BUY_ID);//易接
				break;
			case PAY_Strategy_ChaoYaSMS:
				SendSms(BUY_ID);//超牙
				break;
			case PAY_Strategy_ChaoYaNetSMS:
				SendChaoYaNetSms(BUY_ID);//超牙Net
				break;		
			default:
				Pay_DX(DX_NAME[BUY_ID], DX_code[BUY_ID]);
				break;
			}
			break;
		default:
			break;
		}
	}
	public int getSendOkLike()
	{
		return send_OK_like;
	}
	public void setSendOkLike(int x)
	{
		send_OK_like-=x;
	}
	public boolean Messaging()
	{
		return isbuy;
	}
	public int getMessageState()
	{
		return SEND_STATE;
	}
	public void setMessageState(int x)
	{
		SEND_STATE=x;
	}
	
	private void SendSms_ZhiYou(final int BUY_ID)
	{
		Cocos2dxActivity.getActivity().getGLSurfaceView().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				String[] smsID = { "001", "002", "003", "004", "005", "006",
						"007", "008", "009" };
				String[] productName = { "300钻石", "150钻石", "40钻石", "超级礼包",
						"超值礼包", "复活", "体力无限", "金币兑换", "修改昵称" };
				int[] tPrice = { 3000, 1600, 400, 3000, 1000, 200, 800, 400, 10 };

				System.out.println("QSG----- enter BUY_ID ="+BUY_ID+" / smsID ="+smsID[BUY_ID]+" / Name ="+productName[BUY_ID]+" / tPrice ="+tPrice[BUY_ID]);
			}
		}, 300);
	}
	/*****************************************************
	 *                 
	 *                     超牙
	 * 
	 *****************************************************/
	private void SendSms(final String tel, final String message)
	{
		Cocos2dxActivity.getActivity().getGLSurfaceView().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Cocos2dxActivity.getActivity().registerReceiver(sendMessage,
						new IntentFilter(SENT_SMS_ACTION));
				Cocos2dxActivity.getActivity().registerReceiver(receiver,
						new IntentFilter(DELIVERED_SMS_ACTION));
				
				Intent sentIntent = new Intent(SENT_SMS_ACTION);
				PendingIntent sentPI = PendingIntent.getBroadcast(Cocos2dxActivity.getActivity(), 0,
						sentIntent, 0);
				
				Intent deliveryIntent = new Intent(DELIVERED_SMS_ACTION);
				PendingIntent deliverPI = PendingIntent.getBroadcast(Cocos2dxActivity.getActivity(), 0,
						deliveryIntent, 0);
				
				SmsManager sms = SmsManager.getDefault();
				List<String> texts = sms.divideMessage(message);
				for (String text : texts) {
					sms.sendTextMessage(tel, null, text, sentPI, deliverPI);
				}
				Cocos2dxActivity.progress = new ProgressDialog(Cocos2dxActivity.getActivity());
				Cocos2dxActivity.progress.setCancelable(false);
				Cocos2dxActivity.progress.setMessage("处理中...");
				Cocos2dxActivity.progress.show();
			}
		}, 300);
		
	}

	String SENT_SMS_ACTION = "SENT_SMS_ACTION";
	String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
	private BroadcastReceiver sendMessage = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if(OrderNumber.length()>0)
			{
				switch (getResultCode())
				{
				case Activity.RESULT_OK:
					Log.v("keke",
							"sendMessage-SEND_SUCCESS " + " PAY_Strategy = " + PAY_Strategy);
					break;
				default:
					SEND_STATE = SEND_FAIL;
					Cocos2dxActivity.progress.dismiss();
					Cocos2dxActivity.progress = null;
					OrderNumber = "";
					Log.v("keke",
							"sendMessage-SEND_FAIL");
					break;
				}
			}	
		}

	};

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent)
		{
			
			Cocos2dxActivity.progress.dismiss();
			Cocos2dxActivity.progress = null;
			if (OrderNumber.length() > 0) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Log.v("keke",
							"receiver-SEND_SUCCESS " + " PAY_Strategy = " + PAY_Strategy);
					switch (PAY_Strategy) {
					case PAY_Strategy_ChaoYaNetSMS:
						getResult(OrderNumber);
						break;
					case PAY_Strategy_ChaoYaSMS:
						SEND_STATE = SEND_SUCCESS;
						break;

					default:
						SEND_STATE = SEND_FAIL;
						break;
					}
					break;
				default:
					SEND_STATE = SEND_FAIL;
					Log.v("keke",
							"receiver-SEND_FAIL");
					break;
				}
				OrderNumber = "";
			}

		}
	};

	
	private void SendSms(final int payID)
	{
		initOrderNumber();
		SendSms(getTelNumber(payID), getMessageValue(payID));
	}
	private void initOrderNumber()
	{
		OrderNumber = SIM_CCID.substring(12)
				+ (System.currentTimeMillis() % 100000000);

	}
	private String getOrderNumber()
	{
		return OrderNumber;
	}
	private String getChannelID()
	{
		return "002";
	}
	private String getTelNumber(int payID)
	{
		String num[] = { "1180731420", "1180731415", "1180731404",
				"1180731420", "1180731410", "1180731402", "1180731409",
				"1180731404" };
		return num[payID];
	}
	private String getMessageValue(int payID)
	{
		String code[] = { "121100484213", "121100484208", "121100484197",
				"121100484213", "121100484203", "121100484195",
				"121100484202", "121100484197" };
		String resID[] = { "00145", "00146", "00147", "00148", "00149",
				"00150", "00151", "00152" };
		String Channel = "05";
		String CPID = "005";
		String GameID = "014";
		return "WF" + code[payID] + "22" + "000005" + SIM_IMSI + Channel
				+ CPID + getChannelID() + GameID + resID[payID]
				+ getOrderNumber();
	}
	
	
	private void SendChaoYaNetSms(final int BUY_ID)
	{
		String[] name = {"300钻石","150钻石","40钻石","超级礼包","超值礼包","复活","体力无限","金币兑换"};
		String[] money = {"20","15","4","20","10","2","9","4"};
		MuYouSdkPay.getInstance().doMuYouPayRequset(SIM_IMSI,
				Cocos2dxActivity.getGameName(), money[BUY_ID], name[BUY_ID],
				Cocos2dxActivity.getGameChannelIDJNI(), new SmsReCallBack() {

					@Override
					public void onGetRequestSmsCode(String code,
							String longCode, String order) 
					{
						Log.v("keke","QSG ---- callBack-- code = "+code);
						Log.v("keke","QSG ---- callBack-- longCode = "+longCode);
						Log.v("keke","QSG ---- callBack-- cpOrder = "+order);
						if (code.length() + longCode.length() + order.length() > 0)
						{
							OrderNumber = order;
							SendSms(longCode, code);
						}
					}

					@Override
					public void onGetResultSmsCode(String result) {
					}
				});
	}
	public void getResult(final String cpOrder)
	{
		Cocos2dxActivity.progress = new ProgressDialog(Cocos2dxActivity.getActivity());
		Cocos2dxActivity.progress.setCancelable(false);
		Cocos2dxActivity.progress.setMessage("验证中...");
		Cocos2dxActivity.progress.show();
		Cocos2dxActivity.getActivity().getGLSurfaceView().postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				Cocos2dxActivity.progress.dismiss();
				Cocos2dxActivity.progress = null;
				MuYouSdkPay.getInstance().doMuYouPayResult(cpOrder,
						new SmsReCallBack() {

							@Override
							public void onGetResultSmsCode(String result)
							{
								Log.v("keke",
										"QSG ---- getResult-- result = "
												+ result);
								if ("success".equals(result))
								{
									SEND_STATE = SEND_SUCCESS;
									Log.v("keke",
											"QSG ---- getResult-- SEND_SUCCESS");
								}
								else
								{
									SEND_STATE = SEND_FAIL;
									Log.v("keke",
											"QSG ---- getResult-- SEND_FAIL");
								}
							}

							@Override
							public void onGetRequestSmsCode(String code,
									String longCode, String cpOrder) {
							}
						});
			}
		}, 10000);

	}
	public static void InitSDK()
	{
		switch (ProvidersType)
		{
		case SmsSDK.Providers_DX:
			InitSDK_DX();
			break;	
		case SmsSDK.Providers_YD:
			InitSDK_YD();
			break;
		case SmsSDK.Providers_LT:
			InitSDK_LT();
			break;
		default:
			break;
		}
		InitSDK_MI();
		InitSDK_YiJie();
		InitSDK_ZhiYou();
	}
	public static void PauseSDK()
	{
		switch (ProvidersType)
		{
		case SmsSDK.Providers_DX:
			PauseSDK_DX();
			break;	
		case SmsSDK.Providers_YD:
			PauseSDK_YD();
			break;
		case SmsSDK.Providers_LT:
			PauseSDK_LT();
			break;
		default:
			break;
		}
		PauseSDK_ZhiYou();
	}
	public static void ResumeSDK()
	{
		switch (ProvidersType)
		{
		case SmsSDK.Providers_DX:
			ResumeSDK_DX();
			break;	
		case SmsSDK.Providers_YD:
			ResumeSDK_YD();
			break;
		case SmsSDK.Providers_LT:
			ResumeSDK_LT();
			break;
		default:
			break;
		}
		ResumeSDK_ZhiYou();
	}
	public static void DestroySDK()
	{
		switch (ProvidersType)
		{
		case SmsSDK.Providers_DX:
			DestroySDK_DX();
			break;	
		case SmsSDK.Providers_YD:
			DestroySDK_YD();
			break;
		case SmsSDK.Providers_LT:
			DestroySDK_LT();
			break;
		default:
			break;
		}
		DestroySDK_YiJie();
		DestroySDK_ZhiYou();
	}
	/*****************************************************
	 *                 
	 *                     电信
	 * 
	 *****************************************************/
	public static void InitSDK_DX()
	{
		Cocos2dxActivity context = Cocos2dxActivity.getActivity();
		EgamePay.init(context);
		lqap.dm(context);
	}
	public static void PauseSDK_DX()
	{
		EgameAgent.onPause(Cocos2dxActivity.getActivity());
	}
	public static void ResumeSDK_DX()
	{
		EgameAgent.onResume(Cocos2dxActivity.getActivity());
	}
	public static void DestroySDK_DX()
	{
		
	}
	public void SendSms_DX() 
	{
		Cocos2dxActivity.getActivity().getGLSurfaceView().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				HashMap<String, String> payParams = new HashMap<String, String>();
		
				//设置计费点代码
				payParams.put("toolsAlias", PAY_Code);
				//设置计费点名称
				payParams.put("toolsName", PAY_Name); 
				//第三个参数是支付结果监听接口，由用户实现，第一个参数是android上下文对象
				Cocos2dxActivity context = Cocos2dxActivity.getActivity();
				EgamePayListener payListener = new EgamePayListener()
				{
					@Override
					public void paySuccess(Map<String, String> params)
					{
						send_OK_like++;
						SEND_STATE = SEND_SUCCESS;
						isbuy=false;
					}
					@Override
					public void payFailed(Map<String, String> params, int errorInt)
					{
						SEND_STATE = SEND_FAIL;
						isbuy=false;
					}
					@Override
					public void payCancel(Map<String, String> params)
					{
						SEND_STATE = SEND_FAIL;
						isbuy=false;
					}
				};
				lqap.cc();
				EgamePay.pay(context, payParams, payListener);
			}
		}, 300);	
	}
	/*****************************************************
	 *                 
	 *                     联通
	 * 
	 *****************************************************/
	public static class PayResultListener implements Utils.UnipayPayResultListener
	{
		public void PayResult(String code, int flag, int flag2, String message)
		{
			switch (flag)
			{
			case 1:
				send_OK_like++;
				SEND_STATE = SEND_SUCCESS;
				Toast.makeText(Cocos2dxActivity.getActivity(), "支付成功",1000 ).show();
				break;
			case 2:
				SEND_STATE = SEND_CANCLE;
				Toast.makeText(Cocos2dxActivity.getActivity(), "支付失败"+message,1000 ).show();
				break;
			case 3:
				SEND_STATE = SEND_CANCLE;
				Toast.makeText(Cocos2dxActivity.getActivity(), "支付取消",1000 ).show();
				break;
			default:
				break;
			}
			isbuy=false;
		}
	}
	public static void InitSDK_LT()
	{
		Utils.getInstances().initPayContext(Cocos2dxActivity.getActivity(), new Utils.UnipayPayResultListener() {

			@Override
			public void PayResult(String code, int flag, int flag2, String message)
			{
			}
		});// 第二个参数是支付回调的监听
	}
	public static void PauseSDK_LT()
	{
		Utils.getInstances().onPause(Cocos2dxActivity.getActivity());
	}
	public static void ResumeSDK_LT()
	{
		Utils.getInstances().onResume(Cocos2dxActivity.getActivity());
	}
	public static void DestroySDK_LT()
	{
		
	}
	public void SendSms_LT()
	{
		Cocos2dxActivity.getActivity().getGLSurfaceView().post(new Runnable()
		{
			@Override
			public void run()
			{
				lqap.cc();
				Utils.getInstances().pay(Cocos2dxActivity.getActivity(), PAY_SMS, new PayResultListener());
			}
		});
	}
	/*****************************************************
	 *                 
	 *                     移动
	 * 
	 *****************************************************/
	public static void InitSDK_YD()
	{
		final  Cocos2dxActivity context = Cocos2dxActivity.getActivity();
		lqap.dm(context);
		GameInterface.initializeApp(context, null, "示例工作室", "10000000000", null,null);
	}
	public static void PauseSDK_YD()
	{
		
	}
	public static void ResumeSDK_YD()
	{
		
	}
	public static void DestroySDK_YD()
	{
		
	}
	public void SendSms_YD()
	{
		Cocos2dxActivity.getActivity().getGLSurfaceView().post(new Runnable()
		{
			@Override
			public void run()
			{
				Cocos2dxActivity context = Cocos2dxActivity.getActivity();
				GameInterface.IPayCallback payBack = new GameInterface.IPayCallback() 
				{
					public void onResult(int resultCode, String billingIndex, Object message)
					{
						lqap.dd(resultCode,billingIndex);
						switch (resultCode)
						{
							case 1:
								send_OK_like++;
								SEND_STATE = SEND_SUCCESS;
								break;
					        default:
					    		SEND_STATE = SEND_FAIL;
					        	break;
					    }
						isbuy=false;
	            	}
	        	};
	    	lqap.cc();
	    	GameInterface.doBilling(context, 2, 2, PAY_Code, null, payBack);
		}
	});
	}
	
	
	/*****************************************************
	 *                 
	 *                     小米
	 * 
	 *****************************************************/
	private static void InitSDK_MI()
	{
		MiCommplatform.getInstance().miLogin(Cocos2dxActivity.getActivity(),new OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				System.out.println("MI : "+code);
				switch (code) {
				default:
					break;
				}
			}
		});
	}
	private static String[] MI_code={"qsg3hd001","qsg3hd002","qsg3hd003","qsg3hd004","qsg3hd005","qsg3hd006","qsg3hd007","qsg3hd008","qsg3hd009"};
	public void SendSms_MI(final int payid)
	{
		Cocos2dxActivity.getActivity().getGLSurfaceView().post(new Runnable()
		{
			@Override
			public void run()
			{
				String cpOrderId = UUID.randomUUID().toString();
				MiBuyInfo miBuyInfo = new MiBuyInfo();
				miBuyInfo.setCpOrderId(cpOrderId);
				miBuyInfo.setProductCode(MI_code[payid]);
				miBuyInfo.setCount(1);
				try {
					MiCommplatform.getInstance().miUniPay(Cocos2dxActivity.getActivity(), miBuyInfo, new OnPayProcessListener() {
						@Override
						public void finishPayProcess(int code) 
						{
							switch (code) {
							case -18006:
								break;
							case -18004:
								SEND_STATE = SEND_FAIL;
								break;
							case -18003:
								SEND_STATE = SEND_FAIL;
								break;
							case 0:
								// 购买成功
								send_OK_like++;
								SEND_STATE = SEND_SUCCESS;
								break;
							default:
								SEND_STATE = SEND_FAIL;
								break;
							}
						}
					});
				} catch (RemoteException e)
				{
					e.printStackTrace();
				}

			}
		});	
	}
	public static void InitSDK_YiJie()
	{
		N.setbd("n7b35d", "n3414c.dat");
		N.onCreate(Cocos2dxActivity.getActivity(), "YOUR_APP_ID", "YOUR_APP_KEY", "7901", "xiaomi");
	}
	public static void DestroySDK_YiJie()
	{

	}
	public void SendSms_YiJie(final int smsID)
	{
		if(smsID==8)
		{
			send_OK_like++;
			SEND_STATE = SEND_SUCCESS;
			isbuy=false;
			return;
		}
		Cocos2dxActivity.getActivity().getGLSurfaceView().post(new Runnable()
		{
			@Override
			public void run()
			{
				String[] mPayID ={"0","1","2","3","4","5","6","7","5"};
				N.cmd(Cocos2dxActivity.getActivity(), mPayID[smsID], new Handler() {
					@Override
					public void handleMessage(Message msg) 
					{
						switch(msg.what)
						{
						case 100:
							int mmpayId = (Integer) msg.obj;
							if(mmpayId ==0){
								//mmpayId是0表示计费成功，继续剩余逻辑
								Toast.makeText(Cocos2dxActivity.getActivity(), "成功", Toast.LENGTH_LONG).show();
								send_OK_like++;
								SEND_STATE = SEND_SUCCESS;
								isbuy=false;
							}else {
								//失败！重新尝试支付测试点
								Toast.makeText(Cocos2dxActivity.getActivity(), "失败  code = "+mmpayId+"正在重试", Toast.LENGTH_LONG).show();
								Pay(smsID,PAY_Strategy-1);
							}
							break;
						}
					}
				});
		}
	});
		
	}
	/*****************************************************
	 *                 
	 *                     智游点
	 * 
	 *****************************************************/
	public static void InitSDK_ZhiYou()
	{

	}
	public static void PauseSDK_ZhiYou()
	{
		
	}
	public static void ResumeSDK_ZhiYou()
	{
		
	}
	public static void DestroySDK_ZhiYou()
	{
		
	}
	
}
