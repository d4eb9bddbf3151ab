/*
 * Sets how much each gold coin pays, so that the prize tends toward prizeLimit by the time the
 * countdown ends. Every 5000 ms of active time it recomputes goldValue from the coins collected
 * per tick and the time remaining. awardGold pays goldValue for ordinary pickups, while amounts of
 * 200000 or more are paid in full and counted in bonusTotal.
 */
package com.billing;

public final class PrizeCalculator extends BaseHostedComponent {
	public PrizeCalculator(RaceGame game, CountdownTimer countdowntimer) {
		super(countdowntimer.getHost());
		countdown = countdowntimer;
		prize = (PrizeComponent) game.getScene().playerCar
				.getComponent(ComponentType.PRIZE);
		prizeLimit = (int) (3F * GameUtils.getBestRankedValue());
		(new StringBuilder("prize limit: ")).append(prizeLimit);
		Log2.flush();
		// If the best ranked value gives a limit of zero or less, the limit falls back to 150000.
		if (prizeLimit <= 0) {
			prizeLimit = 0x249f0;
		}
	}

	public final int getPrizeLimit() {
		return prizeLimit;
	}

	public final void addPrizeLimit(int i) {
		prizeLimit += i;
	}

	public final void update(long l) {
		if (!isActive()) {
			return;
		}
		elapsedTime = elapsedTime + l;
		if (elapsedTime >= 5000L) {
			ticks = ticks + 1;
			(new StringBuilder("prize limit: ")).append(prizeLimit);
			Log2.flush();
			float coinsPerTick = (float) coinCount / ticks;
			Log2.flush();
			long remaining = countdown.getRemaining();
			Log2.flush();
			int earned = prize.value - bonusTotal;
			float stillToEarn = prizeLimit - earned;
			Log2.flush();
			float coinsExpected = coinsPerTick * ((float) remaining / 5000F);
			Log2.flush();
			// Example: 20 coins over 4 ticks is 5 per tick; 20000 ms left is 4 more ticks, so 20
			// coins are expected; with 100000 still to earn, each coin pays 5000.
			float perCoin = stillToEarn / coinsExpected;
			goldValue = (int) perCoin;
			// A non-positive result or at most one expected coin falls back to a fixed value of
			// 888.
			if (goldValue <= 0 || coinsExpected <= 1.0F) {
				goldValue = 888;
			}
			(new StringBuilder("race gold value: ")).append(goldValue);
			Log2.flush();
			elapsedTime = 0L;
		}
	}

	final void awardGold(int i) {
		// Amounts of 200000 or more never take the computed gold value, and they are kept out of
		// the earned total that update compares with the limit.
		if (goldValue != 0 && i < 0x30d40) {
			prize.value += goldValue;
		} else {
			if (i >= 0x30d40) {
				bonusCount = bonusCount + 1;
				bonusTotal += i;
			}
			prize.value += i;
		}
	}

	public final void countCoin() {
		coinCount = coinCount + 1;
	}

	private CountdownTimer countdown;
	private PrizeComponent prize;
	private int goldValue;
	private int coinCount;
	private int prizeLimit = 200000;
	private int ticks = 0;
	private long elapsedTime = 0L;
	private int bonusCount = 0;
	private int bonusTotal = 0;
}
