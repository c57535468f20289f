/*
 * Stores statistics events and decides when to upload them. Callers submit custom or startup
 * events, which EventStore saves before the deliver...ByRule methods check the confirmed rule in
 * DeliverRuleManager. onStartup starts rule handling, and the rule's confirmation calls back into
 * onUpdateRuleOnStartup to flush both kinds with fromStartup set. A permitted send marks itself in
 * progress, records the send time and queues a task on a Handler. The task reads a batch and posts
 * it with EventPostRequest; its callback deletes the sent rows, applies any rule in the reply and
 * clears the in-progress state.
 */
package com.nd.commplatform.statistics;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdCustomEvent;
import com.nd.commplatform.statistics.net.EventPostRequest;

public final class StatisticsDeliverHelper {

	private EventStore eventStore;
	private DeliverRuleManager ruleManager;

	private Context context;
	/**
	 * True from beginCustomPost until endCustomPost. While it is set, further custom send requests
	 * are dropped and their events stay stored for a later send.
	 */
	private boolean customPosting = false;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the instance, and
	 * both delivery tasks run on it.
	 */
	private Handler handler = new Handler();
	private static StatisticsDeliverHelper instance;
	private static final String TAG = "NdStatisticsDelieverHelper";
	/**
	 * Holds 0 when idle and 1 while a startup post is in flight; each request that arrives during
	 * that post adds one more.
	 */
	private int pendingStartupCount = 0;
	/**
	 * release clears this, so tasks already queued on the handler give up instead of posting.
	 */
	private boolean startupEnabled = false;

	private StatisticsDeliverHelper(Context context) {
		this.context = context.getApplicationContext();
		this.ruleManager = new DeliverRuleManager(this.context, this);
		this.eventStore = new EventStore(this.context);
	}

	/**
	 * Creates the instance on the first call and enables its tasks; later calls ignore the context
	 * argument.
	 */
	public static StatisticsDeliverHelper getInstance(Context context) {
		if (instance == null) {
			instance = new StatisticsDeliverHelper(context);
			instance.setStartupEnabled(true);
		}
		return instance;
	}

	private void setStartupEnabled(boolean startupEnabled) {
		this.startupEnabled = startupEnabled;
	}

	private boolean isStartupEnabled() {
		return startupEnabled;
	}

	public static void release() {
		if (instance != null) {
			instance.setStartupEnabled(false);
			// The next getInstance then builds a fresh helper, which reloads the stored rule and
			// starts unconfirmed.
			instance = null;
		}
	}

	/**
	 * 保存自定义事件并按规则投递
	 */
	public void submitCustomEvent(NdCustomEvent event) {
		// Under a confirmed none rule, events are not even stored.
		if (ruleManager.isNoneRule()) {
			Log.v(TAG, "None rule, disable submit.");
			return;
		}
		if (eventStore.saveCustomEvent(event)) {
			// Passing false means a startup-only rule sends nothing here; only the startup flush
			// sends under that rule.
			deliverCustomByRule(false);
		}
	}

	public void submitStartupEvent(String localVerName) {
		if (ruleManager.isNoneRule()) {
			Log.v(TAG, "None rule, disable submit.");
			return;
		}
		if (eventStore.recordStartupEvent(localVerName)) {
			deliverStartupByRule(false);
		}
	}

	/**
	 * 根据发送规则处理事件发送
	 */
	public void deliverCustomByRule(boolean fromStartup) {
		// Before confirmation, events stay stored, and onUpdateRuleOnStartup sends them once the
		// rule is confirmed.
		if (!ruleManager.isConfirmed()) {
			Log.v(TAG, "Rule is not confirmed, ret.");
			return;
		}
		int rule = ruleManager.getRule();
		switch (rule) {
		case DeliverRuleManager.RULE_NONE:
			break;
		case DeliverRuleManager.RULE_STARTUP_ONLY:
			if (fromStartup) {
				postCustomDelivery();
			} else {
				Log.v(TAG,
						"Rule : 1, custom event is not startup opt, ret");
			}
			break;
		case DeliverRuleManager.RULE_ALWAYS:
			postCustomDelivery();
			break;
		case DeliverRuleManager.RULE_DAILY_TIMEOUT:
			// Sends only if a full day has passed since the last custom send began; for example,
			// 23 hours after it began this returns without sending.
			if (ruleManager.isDeliver2Elapsed()) {
				postCustomDelivery();
			} else {
				Log.v(TAG,
						"Rule : 3, custom event no timeout, ret");
			}
			break;
		case DeliverRuleManager.RULE_WEEKLY_TIMEOUT:
			if (ruleManager.isDeliver2Expired()) {
				postCustomDelivery();
			} else {
				Log.v(TAG,
						"Rule : 4, custom event is no timeout, ret");
			}
			break;
		}
	}

	/**
	 * 在更新规则启动时调用
	 */
	public void onUpdateRuleOnStartup() {
		Log.v(TAG, "onUpdateRuleOnStartup.");
		deliverStartupByRule(true);
		deliverCustomByRule(true);
	}

	/**
	 * 根据发送规则处理启动事件发送
	 */
	public void deliverStartupByRule(boolean fromStartup) {
		if (!ruleManager.isConfirmed()) {
			Log.v(TAG, "Rule is not confirmed, ret.");
			return;
		}
		int rule = ruleManager.getRule();
		switch (rule) {
		case DeliverRuleManager.RULE_NONE:
			break;
		case DeliverRuleManager.RULE_STARTUP_ONLY:
			if (fromStartup) {
				postStartupDeliver();
			} else {
				Log.v(TAG,
						"Rule : 1, startup event is not startup opt.");
			}
			break;
		case DeliverRuleManager.RULE_ALWAYS:
			postStartupDeliver();
			break;
		case DeliverRuleManager.RULE_DAILY_TIMEOUT:
			if (ruleManager.isDeliver1Elapsed()) {
				postStartupDeliver();
			} else {
				Log.v(TAG,
						"Rule : 3, startup event no timeout");
			}
			break;
		case DeliverRuleManager.RULE_WEEKLY_TIMEOUT:
			if (ruleManager.isDeliver1Expired()) {
				postStartupDeliver();
			} else {
				Log.v(TAG,
						"Rule : 4, startup event no timeout");
			}
			break;
		}
	}

	private void deliverCustomEvents() {
		final EventPostRequest req = new EventPostRequest();
		final EventStore.EventBatch<NdCustomEvent> customBatch = eventStore
				.getCustomEvents();
		req.post(null, customBatch.items, context,
				new NdCallbackListener<String>() {

					@Override
					public void callback(int ret, String blob) {
						if (ret == 0) {
							eventStore.clearCustomEventsUpTo(customBatch.maxId);
							if (blob != null
									&& ruleManager.parseRule(blob) == DeliverRuleManager.RULE_NONE) {
								eventStore.clearStartupEvents();
							}
						} else {
							Log.v(TAG, "Fail to post custom event:"
									+ ret);
						}
						// Reached on both success and failure, so the flag never stays set once
						// the callback runs.
						endCustomPost();
					}
				});
	}

	private void deliverStartupEvents() {
		final EventPostRequest req = new EventPostRequest();
		final EventStore.EventBatch<StartupEvent> startupBatch = eventStore
				.getStartupEvents();
		req.post(startupBatch.items, null, context,
				new NdCallbackListener<String>() {

					@Override
					public void callback(int ret, String blob) {
						if (ret == 0) {
							eventStore
									.clearStartupEventsUpTo(startupBatch.maxId);
							if (blob != null
									&& ruleManager.parseRule(blob) == DeliverRuleManager.RULE_NONE) {
								eventStore.clearCustomEvents();
							}
							// On success, finishStartupDelivery can resend when more requests
							// arrived meanwhile. On failure it receives true, which resets the
							// counter and schedules no retry.
							finishStartupDelivery(false);
						} else {
							Log.v(TAG, "Fail to post startup event:"
									+ ret);
							finishStartupDelivery(true);
						}
					}
				});
	}

	/**
	 * 返回true表示可以开始提交
	 */
	private boolean beginStartupPost() {
		// Counts the request instead of rejecting it, so a launch recorded while a post is in
		// flight is sent afterwards.
		if (pendingStartupCount > 0) {
			pendingStartupCount++;
			Log.v(TAG, "begin startup event : posting, ret");
			return false;
		}
		pendingStartupCount = 1;
		Log.v(TAG,
				"record last deliever startup event time");
		ruleManager.recordDeliverTime1();
		return true;
	}

	private void finishStartupDelivery(boolean immediate) {
		if (immediate) {
			pendingStartupCount = 0;
		} else {
			pendingStartupCount--;
			// Clamped at zero in case an earlier call already reset the count.
			pendingStartupCount = (pendingStartupCount >= 0) ? pendingStartupCount
					: 0;
			// Example: one post is in flight (count 1) and two submits arrive (count 3). On
			// success the count drops to 2, so it is set back to 1 and one new post sends
			// everything accumulated. When that post succeeds the count reaches 0 and sending
			// stops.
			if (pendingStartupCount > 0 && isStartupEnabled()) {
				Log.v("NdStatisticsDelieverHelper",
						"restart pending startup event.");
				pendingStartupCount = 1;
				ruleManager.recordDeliverTime1();
				handler.post(new StartupDeliverTask());
			}
		}
	}

	/**
	 * 返回true表示可以开始提交
	 */
	private boolean beginCustomPost() {
		if (customPosting) {
			Log.v(TAG, "begin custom event : posting, ret");
			return false;
		}
		customPosting = true;
		Log.v(TAG,
				"record last deliever custom event time");
		ruleManager.recordDeliverTime2();
		return true;
	}

	private void endCustomPost() {
		customPosting = false;
	}

	final class CustomDeliverTask implements Runnable {

		@Override
		public void run() {
			if (!isStartupEnabled()) {
				endCustomPost();
			} else if (ruleManager.getRule() == DeliverRuleManager.RULE_NONE) {
				endCustomPost();
			} else {
				deliverCustomEvents();
			}
		}

	}

	final class StartupDeliverTask implements Runnable {

		@Override
		public void run() {
			if (!isStartupEnabled()) {
				finishStartupDelivery(true);
			} else if (ruleManager.getRule() == DeliverRuleManager.RULE_NONE) {
				finishStartupDelivery(true);
			} else {
				deliverStartupEvents();
			}
		}

	}

	private void postCustomDelivery() {
		if (beginCustomPost()) {
			Log.v(TAG, "delieverCustomEvent");
			handler.post(new CustomDeliverTask());
		}
	}

	private void postStartupDeliver() {
		if (beginStartupPost()) {
			Log.v(TAG, "delieverStartupEvent");
			handler.post(new StartupDeliverTask());
		}
	}

	/**
	 * 启动时处理发送规则
	 */
	public void onStartup() {
		Log.v(TAG, "onStartup.");
		// Until the rule manager confirms a rule through this path, both deliver methods return
		// early and events only accumulate.
		this.ruleManager.handleRule();
	}
}
