/*
 * Draws a text HUD each frame. The left column shows speed, race time, track number, kart model
 * and texture. The right column shows the player's rank and, under the high-quality flag, each
 * opponent's total time and lap count. When the sound flag is on at construction, it also adds a
 * marker object at each waypoint and a polyline through them to the world, and detach removes the
 * line again. Rows are placed by subtracting multiples of a density-scaled line height from the
 * screen height.
 */
package com.billing;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;

public final class TrackRenderer extends BaseHostedComponent {
	private Polyline waypointLine;
	private WaypointComponent[] waypointComponents;
	private RankingSystem rankings;
	private LapTracker rankScore;
	private LapTracker[] scores;
	private RaceSession gameState;

	public TrackRenderer(RaceWorld world, RankingSystem ranking) {
		super(world.getHost());
		DebugUtil.assertNotNull(world);
		rankings = ranking;
		gameState = world.getGameState();
		DebugUtil.assertNotNull(gameState);
		// The flag is checked only here, so turning it on later adds no markers and waypointLine
		// stays null.
		if (FeatureFlags.getSoundEnabled()) {
			DebugUtil.startTimer("create waypoints");
			Object3D marker = com.threed.jpct.ah.a(6.0f);
			for (int i = 0; i < gameState.waypoints.length; i++) {
				Object3D point = marker.F();
				point.c(false);
				point.a(true);
				point.a(gameState.waypoints[i]);
				getHost().getWorld().b(point);
				new StringBuilder("way: ").append(gameState.waypoints[i]);
				LogWriter.write();
				new StringBuilder("obj: ").append(point.I());
				LogWriter.write();
			}
			waypointLine = new Polyline(gameState.waypoints, RGBColor.c);
			waypointLine.a(true);
			waypointLine.a(1.0f);
			waypointLine.b(1.0f);
			getHost().getWorld().a(waypointLine);
			DebugUtil.stopTimer("create waypoints");
		}
		// Both arrays follow the order of gameState.carList, one slot per car.
		waypointComponents = new WaypointComponent[world.getCarCount()];
		scores = new LapTracker[world.getCarCount()];
		rankScore = (LapTracker) gameState.playerCar
				.getComponent(ComponentType.SCORE);
		for (int j = 0; j < waypointComponents.length; j++) {
			waypointComponents[j] = (WaypointComponent) world.getGameState().carList[j]
					.getComponent(ComponentType.WAYPOINT);
			scores[j] = (LapTracker) world.getGameState().carList[j]
					.getComponent(ComponentType.SCORE);
		}
	}

	private static int computeRowY(int screenH, int rowIndex, int rowHeight) {
		// Each row moves one rowHeight away from screenH, less 5; for screenH 720, row 12 and
		// rowHeight 20 this gives 720 - 240 - 5 = 475.
		return screenH - rowIndex * rowHeight - 5;
	}

	public final void drawHud(FrameBuffer frame) {
		PlatformAdapter platform = PlatformAdapter.getInstance();
		String kartModel = gameState.raceConfig.modelName;
		String kartTexture = gameState.raceConfig.textureName;
		// raceConfig.id is shown 1-based as the road number.
		int kartLevel = gameState.raceConfig.id + 1;
		int screenW = frame.d();
		int screenH = frame.e();
		// Sizes are tuned for density 1.5; at density 3 they double to xOffset 10, lineHeight 40
		// and col2X 300.
		int xOffset = (int) (5.0f * platform.getDensity() / 1.5f);
		int lineHeight = (int) (20.0f * platform.getDensity() / 1.5f);
		int col2X = (int) (platform.getDensity() * 150.0f / 1.5f);
		int row = 12;
		// With the high-quality flag, the waypoint line takes row 12 and reads carList[0], so at
		// least one car is needed; the left column then starts at row 11.
		if (FeatureFlags.getHighQualityEnabled()) {
			TextDrawer.getInstance().drawText(
					"npc 1 waypoint: " + waypointComponents[0].index,
					xOffset, computeRowY(screenH, row, lineHeight),
					RenderConfig.ambientColor);
			row = 11;
		}
		MoveComponent playerMove = (MoveComponent) gameState.playerCar
				.getComponent(ComponentType.MOVE);
		int speed = (int) playerMove.velocity;
		TextDrawer textDrawer = TextDrawer.getInstance();
		StringBuilder text = new StringBuilder("speed: ").append(speed);
		// Each following line uses the next lower row number, so the five lines fill rows 12 to 8,
		// or rows 11 to 7 when the extra line is drawn.
		int row2 = row - 1;
		textDrawer.drawText(text.toString(), xOffset, computeRowY(screenH,
				row, lineHeight), RenderConfig.ambientColor);
		TextDrawer textDrawer2 = TextDrawer.getInstance();
		StringBuilder timeText = new StringBuilder("time: ").append(
				rankings.getTimeText());
		int row3 = row2 - 1;
		textDrawer2.drawText(timeText.toString(), xOffset, computeRowY(screenH,
				row2, lineHeight), RenderConfig.ambientColor);
		TextDrawer textDrawer3 = TextDrawer.getInstance();
		StringBuilder roadText = new StringBuilder("road: ").append(kartLevel);
		int row4 = row3 - 1;
		textDrawer3.drawText(roadText.toString(), xOffset, computeRowY(screenH,
				row3, lineHeight), RenderConfig.ambientColor);
		TextDrawer.getInstance().drawText("model: " + kartModel,
						xOffset, computeRowY(screenH, row4, lineHeight),
						RenderConfig.ambientColor);
		TextDrawer.getInstance().drawText("texture: " + kartTexture,
				xOffset, computeRowY(screenH, row4 - 1, lineHeight),
				RenderConfig.ambientColor);
		if (FeatureFlags.getHighQualityEnabled()) {
			for (int k = 0; k < gameState.carCount; k++) {
				String npcName = gameState.carList[k].getName();
				char lastChar = npcName.substring(npcName.length() - 1)
						.charAt(0);
				// The opponent's name must end in a digit, or parseInt throws. A name ending in 2
				// gives slot 4 and y = screenH - 5 - 4 * lineHeight.
				int rankSlot = 6 - Integer.parseInt(String.valueOf(lastChar));
				int posY = (screenH - 5) - rankSlot * lineHeight;
				TextDrawer.getInstance().drawText(
						new StringBuilder(String.valueOf(npcName))
								.append(": ")
								.append(
										RaceController
												.formatTime(scores[k]
														.getTotalTime()))
								.append(" (").append(scores[k].getCircle())
								.append("/").append(gameState.circleCount)
								.append(")").toString(), screenW - col2X, posY,
						RenderConfig.ambientColor);
			}
		}
		// The player's rank, as written by RankingSystem, is drawn at row 7 in the right column.
		TextDrawer.getInstance().drawText("ranking: " + rankScore.rank,
				screenW - col2X, (screenH - 7 * lineHeight) - 5,
				RenderConfig.ambientColor);
	}

	@Override
	public final void detach() {
		super.detach();
		// Null when the sound flag was off at construction, so there is nothing to remove.
		if (waypointLine != null) {
			getHost().getWorld().b(waypointLine);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
	}
}
