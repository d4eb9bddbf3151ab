/*
 * One 2500-long stretch of track holding pools of pickups: a gold row of 15, 50 scattered coins
 * and 10 items. All of them are added to the world and collision handler once and tied to a shared
 * anchor. translate moves the anchor and tracks position, spawn lays out pickups from the pools,
 * clearItems resets them, and reset releases them for good. The static counter, set by callers
 * before spawn, sets the chance of an active item.
 */
package com.billing;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.Random;

public final class TrackSegment implements Attachable {

	public TrackSegment(GameContext gamelistener,
			CollisionHandler collisionhandler, float f) {
		position = new SimpleVector();
		activeItem = null;
		Log2.flush();
		Log2.flush();
		width = f;
		length = 2500F;
		anchor = Object3D.a();
		random = new Random();
		host = gamelistener;
		handler = collisionhandler;
		setupGoldRows();
		setupCoins();
		setupItems();
	}

	public final static void setCounter(int i) {
		counter = i;
	}

	private void setupItems() {
		items = new Coin[10];
		for (int i = 0; i < 10; i++) {
			items[i] = Coin.create(1000);
			items[i].getObject().a(false);
			host.getWorld().b(items[i].getObject());
			items[i].getObject().a(1);
			items[i].getObject().a(handler);
			items[i].getObject().d(anchor);
		}

	}

	private void setupCoins() {
		coins = new Coin[50];
		for (int i = 0; i < 50; i++) {
			coins[i] = Coin.create(100);
			coins[i].getObject().a(false);
			host.getWorld().b(coins[i].getObject());
			coins[i].getObject().a(1);
			coins[i].getObject().a(handler);
			coins[i].getObject().d(anchor);
		}

	}

	private void setupGoldRows() {
		goldRows = new GoldRow[1];
		for (int i = 0; i < 1; i++) {
			GoldRow goldRow = new GoldRow();
			goldRow.hide();
			goldRow.addTo(host.getWorld());
			goldRow.setListener(handler);
			goldRow.enableCollision();
			goldRows[0] = goldRow;
			goldRows[0].getBaseObject().d(anchor);
		}

	}

	private void spawnActiveItem() {
		// With counter 100, rolls of 1 to 99 pass and a roll of 100 fails; with 0, no roll passes.
		// There is at most one active item until clearItems.
		if (activeItem == null && random.nextInt(100) + 1 < counter) {
			Coin coin = null;
			for (int i = 0; i < items.length; i++) {
				if (!items[i].getObject().g()) {
					coin = items[i];
					break;
				}
			}

			activeItem = coin;
			activeItem.getObject().a(true);
			activeItem.scaleBy(30F);
			activeItem.setValue(value);
			activeItem.getObject().a(0.0F, 0.0F, 0.0F);
		}
	}

	private void spawnCoins() {
		// Rows run every 150 along z from 0, and columns every 50 across the width, from 50 inside
		// one edge to 30 inside the other. A width of 400 gives columns -150 to 150 and rows 0 to
		// 2400.
		for (int i = 0; i < length; i = (int) ((float) i + 150F)) {
			int j = (int) (-width / 2.0F + 50F);
			do {
				if (j >= width / 2.0F - 30F) {
					break;
				}
				int k = random.nextInt(100) + 1;
				// A roll of 1 to 49 places a coin, taken as the first pooled coin whose g() is
				// false. Once the pool runs out, the rest of the segment stays empty.
				if (k < 50) {
					Coin coin = null;
					for (int l = 0; l < coins.length; l++) {
						if (!coins[l].getObject().g()) {
							coin = coins[l];
							break;
						}
					}

					if (coin == null) {
						return;
					}
					coin.getObject().a(true);
					coin.setPosition(
							j, i);
					// k/9 is integer division, so for k from 1 to 8 the factor becomes 2, and
					// otherwise it is 1 to 5; the value is that factor × 250.
					float f = k / 9;
					if (!(f >= 1.0F)) {
						f = 2.0F;
					}
					coin.scaleBy(f);
					coin.setValue((int) (f * 250F));
				}
				j = (int) ((float) j + 50F);
			} while (true);
		}

	}

	/**
	 * Releases every pooled pickup back to the world and handler and drops the anchor, so
	 * translate and spawn cannot be used afterwards.
	 */
	public final void reset() {
		for (int i = 0; i < 1; i++) {
			goldRows[0].release(host.getWorld(), handler);
		}

		for (int j = 0; j < 50; j++) {
			coins[j].release(host.getWorld(), handler);
		}

		for (int k = 0; k < 10; k++) {
			items[k].release(host.getWorld(), handler);
		}

		anchor = null;
	}

	public final void translate(float x, float y, float z) {
		anchor.a(x, y, z);
		// position only adds up the moves, so it starts at the origin and follows the anchor's
		// total offset.
		position.set(position.x + x, position.y + y, position.z + z);
	}

	@Override
	public final void setHost(GameContext gamelistener) {
		host = gamelistener;
	}

	public final void spawn() {
		Log2.flush();
		Log2.flush();
		// nextInt(1) is always 0, so the row sits 50 to one side or the other, and its z offset is
		// 0, 625 or 1250.
		int i = (random.nextBoolean() ? -1 : 1) * 50
				* (random.nextInt(1) + 1);
		float f = (length / 4F) * (float) random.nextInt(3);
		goldRows[0].resetPosition();
		goldRows[0].moveTo((float) i, f);
		goldRows[0].setCoinValues();
		goldRows[0].resetGold();
		goldRows[0].scaleCoins();
		goldRows[0].activate(15);
		(new StringBuilder("gold line gold pos: "))
				.append(goldRows[0].getItems()[0].getObject().I());
		Log2.flush();
		spawnCoins();
		spawnActiveItem();
	}

	public final void setValue(int i) {
		value = i;
	}

	public final GoldRow getGoldRow() {
		return goldRows[0];
	}

	public final SimpleVector getPosition() {
		return position;
	}

	public final void clearItems() {
		for (int i = 0; i < 50; i++) {
			coins[i].reset();
		}

		for (int j = 0; j < 10; j++) {
			items[j].reset();
		}

		activeItem = null;
	}

	public final Coin getActiveItem() {
		return activeItem;
	}

	public final Coin[] getCoins() {
		return coins;
	}

	/**
	 * Shared by every segment; RoadLoop sets it before a spawn and sets it back to 0 afterwards.
	 */
	private static int counter;
	private GoldRow goldRows[];
	private Coin coins[];
	private Coin items[];
	private int value;
	private SimpleVector position;
	private Coin activeItem;
	private float width;
	private float length;
	private Object3D anchor;
	private Random random;
	private GameContext host;
	private CollisionHandler handler;
}
