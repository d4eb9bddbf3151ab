/*
 * Keeps two track segments leapfrogging under the player. Once the car passes the back segment's
 * z, the two swap places and the one left behind is moved 5000 ahead, cleared and respawned. Each
 * pickup recorded through recordBoost makes one later respawn use counter 100 and a special value.
 * The static segment counter is set back to 0 after each spawn.
 */
package com.billing;

import com.threed.jpct.SimpleVector;

public final class RoadLoop extends BaseHostedComponent {
	public RoadLoop(RaceGame game, CollisionHandler handler) {
		super(game.getHost());
		basePos = new SimpleVector();
		segments = new TrackSegment[2];
		goldSource = handler;
		scene = game.getScene();
		model = (Model3DObject) scene.playerCar.getComponent(ComponentType.MODEL3D);
		startPos = model.getPosition();
		startPos.x += 5F;
		basePos.set(startPos);
		segments[0] = new TrackSegment(getHost(), goldSource, scene.tileWidth);
		// The front segment starts at the car's x plus 8 (5 added above, 3 here) and 200 ahead of
		// it in z.
		segments[0].translate((3F + startPos.x), 0.0F, (startPos.z + 200F));
		TrackSegment.setCounter(0);
		segments[0].spawn();
		segments[1] = new TrackSegment(getHost(), goldSource, scene.tileWidth);
		SimpleVector simplevector = segments[0].getPosition();
		segments[1].translate(simplevector.x, simplevector.y,
				(simplevector.z + 2500F));
		// A set paused flag makes the second segment spawn with counter 100 and value 1000000, and
		// the flag is then cleared for the next race.
		if (RaceGame.paused) {
			Log2.flush();
			TrackSegment.setCounter(100);
			segments[1].setValue(0xf4240);
			RaceGame.paused = false;
		} else {
			Log2.flush();
			TrackSegment.setCounter(0);
		}
		segments[1].spawn();
		TrackSegment.setCounter(0);
	}

	public final TrackSegment getFrontSegment() {
		return segments[0];
	}

	public final void recordBoost(boolean flag) {
		if (flag) {
			boostBonus++;
		}
		boostCount++;
	}

	@Override
	public final void detach() {
		super.detach();
		for (int i = 0; i < segments.length; i++) {
			segments[i].reset();
		}

	}

	@Override
	public final void onStart() {
		super.onStart();
		basePos.set(startPos);
	}

	public final void updateSegments() {
		lastPos = model.getPosition();
		TrackSegment tracksegment = segments[1];
		boolean flag = (lastPos.z - tracksegment.getPosition().z) > 0.0F;
		if (flag) {
			// The player passed the back segment: swap and move the old front one ahead.
			TrackSegment tracksegment1 = segments[1];
			segments[1] = segments[0];
			segments[0] = tracksegment1;
			// Moving 5000, which is two 2500-long segments, places it 2500 past the segment now in
			// front.
			segments[1].translate(0.0F, 0.0F, 5000F);
			segments[1].clearItems();
			if (boostCount > 0) {
				TrackSegment.setCounter(100);
				// Each recorded pickup is used up by one respawn; a bonus pickup swaps the value
				// 1000000 for 200000 on that spawn.
				segments[1].setValue(0xf4240);
				if (boostBonus > 0) {
					segments[1].setValue(200000);
					boostBonus--;
				}
				boostCount--;
			}
			segments[1].spawn();
			TrackSegment.setCounter(0);
			// The value goes back to 1000000 after spawning, so the next respawn starts from that
			// default.
			segments[1].setValue(0xf4240);
		}
	}

	public final TrackSegment getBackSegment() {
		return segments[1];
	}

	private int boostCount;
	private int boostBonus;
	private SimpleVector lastPos;
	private SimpleVector basePos;
	private TrackSegment segments[];
	private CollisionHandler goldSource;
	private RaceScene scene;
	private Model3DObject model;
	private SimpleVector startPos;
}
