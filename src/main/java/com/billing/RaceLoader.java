/*
 * Static entry point that builds and tears down races, keeping at most one current race
 * controller. startRace and startGoldRace each first unload the previous race and reset the
 * engine. They then open the race XML from the circuit index, read the env element into a
 * RaceConfig, and enter the new controller into the scene. Normal races also read the NPC entries
 * from the same document and the waypoints from a second file named after the track model, then
 * wrap all three in a RaceSession. When the effects flag is set, files are opened by plain path
 * without the "race/" prefix.
 */
package com.billing;

import com.threed.jpct.SimpleVector;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * 比赛加载器
 */
public final class RaceLoader {

	/** 当前比赛控制器 */
	private static RaceController currentRace;

	/** 查找黄金赛道索引 */
	private static int goldTrackId(int trackId) {
		// Maps a circuit index to its gold track file id: 1 → 2, 2 → 8, 3 → 13. Any other index
		// throws. For example, circuit 2 loads "race/8_gold_race.xml" when the effects flag is
		// off.
		switch (trackId) {
		case 1:
			trackId = 2;
			break;
		case 2:
			trackId = 8;
			break;
		case 3:
			trackId = 13;
			break;
		default:
			throw new RuntimeException("错误的黄金赛道索引: " + trackId);
		}
		return trackId;
	}

	/** 读取赛道信息 */
	private static RaceConfig readRaceEnv(final int circuitIndex, final XmlSceneParser xmlSceneParser) {
		final NodeList childNodes = xmlSceneParser.getElements("env");
		// Reads only the first env element. circles must be an integer string, or Integer.parseInt
		// throws NumberFormatException.
		final NamedNodeMap attributes = childNodes.item(0).getAttributes();
		final String model = xmlSceneParser.getAttribute(attributes, "model", true);
		final String texture = xmlSceneParser.getAttribute(attributes, "texture", true);
		final String sky = xmlSceneParser.getAttribute(attributes, "sky", true);
		final String circles = xmlSceneParser.getAttribute(attributes, "circles", true);
		Log2.flush();
		Log2.flush();
		Log2.flush();
		Log2.flush();
		Log2.flush();
		Log2.flush();
		return new RaceConfig(circuitIndex, model, texture, sky, Integer.parseInt(circles));
	}

	/** 读取Xml文件 */
	private static XmlSceneParser openDocument(final String path) {
		XmlSceneParser xmlSceneParser;
		// With the flag set, the path is opened as a file relative to the working directory, and a
		// missing file becomes an unchecked RuntimeException. Otherwise the parser receives the
		// path string itself.
		if (FeatureFlags.getEffectsEnabled()) {
			try {
				xmlSceneParser = new XmlSceneParser(new FileInputStream(path));
			} catch (FileNotFoundException e) {
				throw new RuntimeException(e);
			}
		} else {
			xmlSceneParser = new XmlSceneParser(path);
		}
		return xmlSceneParser;
	}

	/** 卸载比赛 */
	public static void unloadRace() {
		// Release is followed by clearing the reference, so a second call does nothing.
		if (RaceLoader.currentRace != null) {
			Log2.flush();
			RaceLoader.currentRace.release();
			RaceLoader.currentRace = null;
		}
	}

	/** 开始黄金赛道 */
	public static void startGoldRace(final GameScene gameScene, final int circuitIndex) {
		Log2.flush();
		unloadRace();
		final String path = FeatureFlags.getEffectsEnabled() ? (goldTrackId(circuitIndex) + "_gold_race.xml")
				: ("race/" + goldTrackId(circuitIndex) + "_gold_race.xml");
		gameScene.getEngine().reset();
		// The unmapped circuitIndex, not the gold file id, goes into the RaceConfig.
		RaceLoader.currentRace = new RaceGame(new RaceScene(readRaceEnv(circuitIndex, openDocument(path))));
		RaceLoader.currentRace.enter(gameScene);
	}

	/** 读取npc赛车信息 */
	private static CarData[] readNpcs(final XmlSceneParser xmlSceneParser) {
		final NodeList elements = xmlSceneParser.getElements("npc");
		final int length = elements.getLength();
		final CarData[] cars = new CarData[length];
		for (int i = 0; i < length; ++i) {
			final NamedNodeMap attributes = elements.item(i).getAttributes();
			final String name = xmlSceneParser.getAttribute(attributes, "name", true);
			// The car attribute is 1-based in the XML and converted to the 0-based index that
			// CarDataRegistry takes. For example, car="3" selects index 2.
			final int carIndex = Integer.parseInt(xmlSceneParser.getAttribute(attributes, "car", true)) - 1;
			final String speed = xmlSceneParser.getAttribute(attributes, "speed", true);
			final String acc = xmlSceneParser.getAttribute(attributes, "acc", true);
			final String rand = xmlSceneParser.getAttribute(attributes, "rand", false);
			// rand is the one attribute read with false. When it comes back null, randomRate stays
			// 100.
			float randomRate = 100.0f;
			if (rand != null) {
				randomRate = Float.parseFloat(rand);
			}
			final String model = CarDataRegistry.getModel(carIndex);
			final String textureName = CarDataRegistry.getTexture(carIndex);
			SimpleVector position = null;
			// Grid positions are fixed by entry name for npc_1 to npc_6 only. Any other name
			// leaves position null for CarData.
			if (name.equals("npc_1")) {
				position = new SimpleVector(-2251.014, 24.754, -1051.443);
			} else if (name.equals("npc_2")) {
				position = new SimpleVector(-2153.74, 22.839, -1130.34);
			} else if (name.equals("npc_3")) {
				position = new SimpleVector(-2251.027, 21.434, -1188.197);
			} else if (name.equals("npc_4")) {
				position = new SimpleVector(-2153.74, 19.425, -1270.97);
			} else if (name.equals("npc_5")) {
				position = new SimpleVector(-2251.937, 17.849, -1335.873);
			} else if (name.equals("npc_6")) {
				position = new SimpleVector(-2153.74, 15.839, -1418.646);
			}
			Log2.flush();
			Log2.flush();
			Log2.flush();
			Log2.flush();
			Log2.flush();
			Log2.flush();
			Log2.flush();
			new StringBuilder("npc position: ").append(position);
			Log2.flush();
			Log2.flush();
			cars[i] = new CarData(model, textureName, Integer.parseInt(speed), Integer.parseInt(acc), 0.0f,
					position, 0.0f, 0.0f, 0.0f, randomRate);
		}
		return cars;
	}

	/** 读取路点 */
	private static SimpleVector[] readWaypoints(final RaceConfig raceConfig) {
		final XmlSceneParser xmlSceneParser = openWaypointDoc(raceConfig);
		final NodeList elements = xmlSceneParser.getElements("waypoints");
		// Exactly one waypoints element is expected. Its attribute count sets the number of
		// points, read as p1, p2, … pN.
		DebugUtil.assertTrue(elements.getLength() == 1);
		final NamedNodeMap attributes = elements.item(0).getAttributes();
		final SimpleVector[] points = new SimpleVector[attributes.getLength()];
		for (int i = 0; i < attributes.getLength(); ++i) {
			final String s = xmlSceneParser.getAttribute(attributes, "p" + (i + 1), true);
			final String[] split = s.split(",");
			points[i] = new SimpleVector(Float.parseFloat(split[0]), Float.parseFloat(split[1]), Float.parseFloat(split[2]));
			// Each "x,y,z" string is parsed and then y is forced to 20. For example, "10,5,300"
			// gives (10, 20, 300), keeping every waypoint at one height.
			points[i].y = 20.0f;
		}
		return points;
	}

	/** 获取当前竞速流程控制器 */
	public static RaceController getCurrentRace() {
		return RaceLoader.currentRace;
	}

	/** 打开路点文件 */
	private static XmlSceneParser openWaypointDoc(final RaceConfig raceConfig) {
		// For a model named "city", this opens "race/wayPoints_city.xml", or "wayPoints_city.xml"
		// with the effects flag set.
		final String name = "wayPoints_" + raceConfig.modelName + ".xml";
		XmlSceneParser xmlSceneParser;
		if (FeatureFlags.getEffectsEnabled()) {
			final String path = "" + name;
			try {
				xmlSceneParser = new XmlSceneParser(new FileInputStream(path));
			} catch (FileNotFoundException e) {
				throw new RuntimeException(e);
			}
		} else {
			xmlSceneParser = new XmlSceneParser("race/" + name);
		}
		return xmlSceneParser;
	}

	/** 开始比赛 */
	public static void startRace(final GameScene gameScene, final int circuitIndex) {
		Log2.flush();
		unloadRace();
		final String path = FeatureFlags.getEffectsEnabled() ? (circuitIndex + "_race.xml")
				: ("race/" + circuitIndex + "_race.xml");
		gameScene.getEngine().reset();
		final XmlSceneParser xmlSceneParser = openDocument(path);
		final RaceConfig raceConfig = readRaceEnv(circuitIndex, xmlSceneParser);
		// The debug override must happen here, before RaceSession is built, because RaceSession
		// copies circleCount into a final field at construction.
		if (FeatureFlags.debugEnabled) {
			raceConfig.circleCount = 1;
		}
		final CarData[] npcs = readNpcs(xmlSceneParser);
		gameScene.getEngine().reset();
		final SimpleVector[] waypoints = readWaypoints(raceConfig);
		RaceLoader.currentRace = new RaceWorld(new RaceSession(raceConfig, npcs, waypoints));
		RaceLoader.currentRace.enter(gameScene);
	}
}
