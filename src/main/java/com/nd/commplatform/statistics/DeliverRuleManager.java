/*
 * Decides when statistics may be sent. It keeps a numeric send rule and two last-send timestamps,
 * one for startup events and one for custom events, in a private SharedPreferences file. The
 * constructor loads these values. handleRule then does one of three things: it confirms the stored
 * rule, replaces a missing rule with the daily default, or fetches a new rule remotely when a
 * stored none rule is over 30 days old. Each confirmation calls back into
 * StatisticsDeliverHelper.onUpdateRuleOnStartup, whose delivery checks use getRule, isConfirmed
 * and the elapsed and expired tests here.
 */
package com.nd.commplatform.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.statistics.net.EventSender;

/**
 * 这个类用来处理统计的发送策略
 */
public class DeliverRuleManager {

	/**
	 * Epoch milliseconds at which the last custom send began, written by recordDeliverTime2; a
	 * value of 0 makes both the daily and the weekly test report elapsed.
	 */
	private long deliverTime2 = 0;
	/**
	 * Time the rule was last persisted; isRuleExpired measures its 30 days from here.
	 */
	private long ruleTime = 0;
	private long deliverTime1 = 0;

	private static final String KEY_DELIVER_TIME1 = "Rule_Deliever_Time1";
	private static final String KEY_RULE_TIME = "Rule_Time";
	private static final String KEY_RULE_VALUE = "Rule_Val";
	private static final String KEY_DELIVER_TIME2 = "Rule_Deliever_Time2";
	private static final String PREF_NAME = "Nd_Commplatform_Deliever_Rule_Pref";
	private final static long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;
	private static final String TAG = "NdDeliverRuleManager";

	/**
	 * 不发送数据
	 */
	public static final int RULE_NONE = 0;
	/**
	 * 仅在启动时发送
	 */
	public static final int RULE_STARTUP_ONLY = 1;

	/**
	 * 始终发送
	 */
	public static final int RULE_ALWAYS = 2;

	/**
	 * 每日一次
	 */
	public static final int RULE_DAILY_TIMEOUT = 3;

	/**
	 * 每周一次
	 */
	public static final int RULE_WEEKLY_TIMEOUT = 4;

	/**
	 * 默认规则，每日发送一次
	 */
	public static final int RULE_DEFAULT = 3;

	/**
	 * 不可识别的发送类型
	 */
	public static final int RULE_UNKNOWN = -1;

	/**
	 * loadPreferences in the constructor overwrites this and yields RULE_UNKNOWN when nothing is
	 * stored, so handleRule never sees this initializer.
	 */
	private int rule = RULE_DEFAULT;
	private Context context;
	/**
	 * Stays false until confirmRule runs or updateRule stores a changed rule; while false, the
	 * helper sends nothing and isNoneRule reports false even for rule 0.
	 */
	private boolean confirmed = false;
	private StatisticsDeliverHelper listener;

	public DeliverRuleManager(Context context, StatisticsDeliverHelper listener) {
		this.context = context.getApplicationContext();
		this.listener = listener;
		loadPreferences();
	}

	public int getRule() {
		return rule;
	}

	/**
	 * 判断距上次时间是否已过一天
	 */
	private static boolean isDayElapsed(long lastTime, long now) {
		return isDaysElapsed(lastTime, now, 1);
	}

	/**
	 * 判断距上次时间是否已过一周
	 */
	private static boolean isWeekElapsed(long lastTime, long now) {
		return isDaysElapsed(lastTime, now, 7);
	}

	/**
	 * 更新规则，如果更新返回所设置的规则，如果不更新，返回之前的规则
	 * 
	 * @return 当前规则
	 */
	private int updateRule(int rule) {
		// Out-of-range values become the weekly rule; for example 7 and -1 both become 4.
		int nRule = normalizeRule(rule);
		// Only a change is persisted, so receiving the same rule again leaves ruleTime where it
		// was.
		if (this.rule != nRule) {
			this.rule = nRule;
			this.confirmed = true;
			Log.v(TAG, "Rule change to :" + this.rule);
			persistRule();
		}
		return this.rule;
	}

	/**
	 * 保存当前新规则
	 */
	private void saveRule(int rule) {
		this.rule = rule;
		persistRule();
	}

	/**
	 * 持久化保存Rule
	 */
	private void persistRule() {
		// Stamping the time here is what restarts the 30-day expiry of a none rule.
		this.ruleTime = System.currentTimeMillis();
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt(KEY_RULE_VALUE, rule);
		edit.putLong(KEY_RULE_TIME, ruleTime);
		edit.commit();
	}

	/**
	 * 判断规则是否已超过30天未更新
	 * 
	 * @return true过时
	 */
	private boolean isRuleExpired() {
		return isDaysElapsed(ruleTime, System.currentTimeMillis(), 30);
	}

	/**
	 * 确认该规则在本次程序运行中是可靠的，作为触发是否进行网络交互的标志之一
	 */
	public void confirmRule() {
		this.confirmed = true;
		Log.v(TAG, "Confirmed Rule:" + rule);
		listener.onUpdateRuleOnStartup();
	}

	/**
	 * 是否是None的Rule
	 */
	public boolean isNoneRule() {
		// Requiring confirmation means a stored but unconfirmed 0 does not stop events from being
		// recorded while handleRule or a remote fetch is still pending.
		return confirmed && rule == RULE_NONE;
	}

	/**
	 * 判断规则是否已确认
	 */
	public boolean isConfirmed() {
		return confirmed;
	}

	/**
	 * 是否一天过去没有提交启动事件
	 */
	public boolean isDeliver1Elapsed() {
		return isDayElapsed(deliverTime1, System.currentTimeMillis());
	}

	/**
	 * 判断是否一个星期没有提交启动事件
	 */
	public boolean isDeliver1Expired() {
		return isWeekElapsed(deliverTime1, System.currentTimeMillis());
	}

	/**
	 * 判断是否一天没有提交自定义事件
	 */
	public boolean isDeliver2Elapsed() {
		return isDayElapsed(deliverTime2, System.currentTimeMillis());
	}

	/**
	 * 判断是否一个星期没有提交自定义事件
	 */
	public boolean isDeliver2Expired() {
		return isWeekElapsed(deliverTime2, System.currentTimeMillis());
	}

	/**
	 * 启动时根据当前规则进行确认
	 */
	public void handleRule() {
		int rule = getRule();
		if (rule == RULE_UNKNOWN) {
			handleUnknownRule();
		} else if (rule == RULE_NONE) {
			handleNoneRule();
		} else {
			confirmNormalRule();
		}
	}

	/**
	 * 确认正常的规则
	 */
	private void confirmNormalRule() {
		Log.v(TAG, "Normal rule confirmed.");
		confirmRule();
	}

	/**
	 * 处理标记为none的规则
	 */
	private void handleNoneRule() {
		// A none rule is trusted for 30 days after it was saved. After that it stays unconfirmed
		// until the remote fetch answers, so nothing is sent in the meantime.
		if (isRuleExpired()) {
			Log.v(TAG, "None rule timeout.");
			fetchRemoteRule();
		} else {
			Log.v(TAG, "None rule confirmed.");
			confirmRule();
		}
	}

	/**
	 * 第一次读取到unknow rule的情况，保存默认规则，并置confirm为true
	 */
	private void handleUnknownRule() {
		Log.v(TAG, "Unknown rule confirmed.");
		saveRule(RULE_DEFAULT);
		// Zeroing the times in memory makes the first daily or weekly check fire at once, since
		// now minus 0 exceeds any of the day thresholds.
		deliverTime1 = deliverTime2 = 0;
		confirmRule();
	}

	/**
	 * 读取远程规则
	 */
	private void fetchRemoteRule() {
		EventSender sender = new EventSender();
		sender.fetchRule(context, new NdCallbackListener<String>() {

			@Override
			public void callback(int code, String ret) {
				// Only a successful reply leads to confirmation. A non-numeric body still reaches
				// confirmRule, because parseRule catches the parse error and returns RULE_UNKNOWN
				// without changing the rule.
				if (code == 0 && ret != null) {
					try {
						parseRule(ret);
						confirmRule();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 读取保存的规则及上次发送的两个时间
	 */
	private void loadPreferences() {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		this.rule = pref.getInt(KEY_RULE_VALUE, RULE_UNKNOWN);
		Log.v(TAG, "Preference Rule:" + rule);
		this.ruleTime = pref.getLong(KEY_RULE_TIME, 0);
		// Each stored time passes through clampTime, so a value ahead of the device clock is
		// treated as old.
		ruleTime = clampTime(ruleTime);

		deliverTime1 = pref.getLong(KEY_DELIVER_TIME1, 0);
		deliverTime1 = clampTime(deliverTime1);

		deliverTime2 = pref.getLong(KEY_DELIVER_TIME2, 0);
		deliverTime2 = clampTime(deliverTime2);
	}

	/**
	 * 规整化时间，如果时间晚于当前时间，则改为31天前（不小于0）
	 */
	private static long clampTime(long lastTime) {
		long curTime = System.currentTimeMillis();
		// Example: a stored time one hour in the future becomes now minus 31 days. That exceeds
		// the 1-, 7- and 30-day thresholds, so every check reports elapsed. The floor at 0 covers
		// clocks set less than 31 days after the epoch.
		if (curTime < lastTime) {
			long clampTime = curTime- 31* ONE_DAY_MILLIS;
			if (clampTime < 0) {
				clampTime = 0;
			}
			lastTime = clampTime;
		}
		return lastTime;
	}

	/**
	 * 规范化规则避免取到非法值
	 */
	private static int normalizeRule(int rule) {

		switch (rule) {
		case RULE_NONE:
		case RULE_ALWAYS:
		case RULE_DAILY_TIMEOUT:
		case RULE_STARTUP_ONLY:
		case RULE_WEEKLY_TIMEOUT:
			break;
		default:
			rule = RULE_WEEKLY_TIMEOUT;
			break;
		}
		return rule;
	}

	/**
	 * 解析并更新规则，返回当前规则，解析失败返回RULE_UNKNOWN
	 */
	public int parseRule(String value) {
		int rule = RULE_UNKNOWN;
		try {
			// Integer.valueOf throws on null or non-numeric text, and the catch turns that into
			// RULE_UNKNOWN without touching the stored rule.
			rule = Integer.valueOf(value);
			rule = updateRule(rule);
		} catch (Exception ex) {
			ex.printStackTrace();
			rule = RULE_UNKNOWN;
		}
		return rule;
	}

	/**
	 * 更新第一次transmit时间
	 */
	public void recordDeliverTime1() {
		// The time is taken and saved when a send begins, not when it succeeds.
		deliverTime1 = System.currentTimeMillis();
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putLong(KEY_DELIVER_TIME1, deliverTime1);
		edit.commit();
	}

	/**
	 * 更新第二次transmit时间
	 */
	public void recordDeliverTime2() {
		deliverTime2 = System.currentTimeMillis();
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putLong(KEY_DELIVER_TIME2, deliverTime2);
		edit.commit();
	}

	/**
	 * 判断两个时间之间是否已过指定天数
	 */
	private static boolean isDaysElapsed(long last, long now, int days) {
		// The test is inclusive: exactly 86,400,000 ms after last already counts as one day.
		return (now - last) >= (ONE_DAY_MILLIS * days);
	}

}
