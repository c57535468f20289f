// Plain stand-in for the Tapjoy SDK (com.tapjoy.TapjoyConnect): the offer service is not here. The
// offer wall holds no offers, so nothing earns points but test code (earnPointsForTests); the
// balance starts at zero and changes only when points are earned or spent. When the game asks for
// the balance, points earned since it last asked go to the earned-points notifier first.
package com.tapjoy;

import android.content.Context;
import android.widget.Toast;

public class TapjoyConnect {
	private static final String CURRENCY_NAME = "points";
	private static TapjoyConnect instance;

	private final Context context;
	private final String appId;
	private int points;
	/** The balance the game was last told of. */
	private int pointsTold;
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;

	private TapjoyConnect(Context context, String appId) {
		this.context = context.getApplicationContext();
		this.appId = appId;
	}

	public static synchronized void requestTapjoyConnect(Context ctx, String appId, String secretKey) {
		if (instance == null || !instance.appId.equals(appId)) {
			instance = new TapjoyConnect(ctx, appId);
		}
	}

	public static synchronized TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public synchronized void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier n) {
		earnedPointsNotifier = n;
	}

	/** Opens the offer wall, which has no offers here. */
	public void showOffers() {
		Toast.makeText(context, "No offers", Toast.LENGTH_SHORT).show();
	}

	/** Test code only: the player completed offers worth amount points. */
	public synchronized void earnPointsForTests(int amount) {
		points += amount;
	}

	public void getTapPoints(TapjoyNotifier n) {
		int total;
		int earned;
		TapjoyEarnedPointsNotifier earnedTo;
		synchronized (this) {
			total = points;
			earned = points - pointsTold;
			pointsTold = points;
			earnedTo = earnedPointsNotifier;
		}
		if (earned > 0 && earnedTo != null) {
			earnedTo.earnedTapPoints(earned);
		}
		n.getUpdatePoints(CURRENCY_NAME, total);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier n) {
		int total;
		synchronized (this) {
			if (amount > points) {
				total = -1;
			} else {
				total = points -= amount;
				pointsTold -= amount;
			}
		}
		if (total < 0) {
			n.getSpendPointsResponseFailed("Not enough points");
		} else {
			n.getSpendPointsResponse(CURRENCY_NAME, total);
		}
	}
}
