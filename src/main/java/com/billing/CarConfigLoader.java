/*
 * Reads one XML configuration into static fields once per process: camera values, control values,
 * every car's data and the speed-item settings. init takes attributes from the first camera,
 * control and item elements. It stores the camera and control values here and the item values in
 * SpeedBuffer's statics, and hands the car elements to loadCars, which fills CarDataRegistry.
 * initialized is set only at the end, so if parsing throws, a later init tries again. openConfig
 * picks the source from FeatureFlags.getEffectsEnabled.
 */
package com.billing;

import com.threed.jpct.SimpleVector;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 从xml配置文件中加载各种游戏参数
 */
public final class CarConfigLoader {
    /** camera parameters */
    public static float headingOffset, cameraUpOffset, fov, rotateXRadians;
    /** control parameters */
    public static float moveDamping, startRotateDegree, rotateMultiplier, maxRotateDegree;

    private static boolean initialized = false;

    public static void init() {
        // After the first full load every call returns at once, and all fields keep their first
        // values.
        if (!initialized) {
            // 加载摄像机设置
            Log2.flush();
            final XmlSceneParser config = openConfig();
            NodeList nodes;
            Node node;
            NamedNodeMap map;
            nodes = config.getElements("camera");
            node = nodes.item(0);
            map = node.getAttributes();

            // Only rotateX is fetched with false and then null-checked; the other values go
            // straight to Float.parseFloat, which throws if one is missing or not numeric.
            final String headingOffsetStr = config.getAttribute(map, "headingOffset", true);
            final String upOffsetStr = config.getAttribute(map, "upOffset", true);
            final String fovStr = config.getAttribute(map, "fov", true);
            final String rotateXStr = config.getAttribute(map, "rotateX", false);

            headingOffset = Float.parseFloat(headingOffsetStr);
            cameraUpOffset = Float.parseFloat(upOffsetStr);
            fov = Float.parseFloat(fovStr);
            if (rotateXStr != null) {
                // Converted from degrees, so 30 becomes about 0.5236 radians; when the attribute
                // is absent the field keeps its previous value, 0 on first load.
                rotateXRadians = (float) Math.toRadians(Float.parseFloat(rotateXStr));
            }
            // 加载控制参数
            nodes = config.getElements("control");
            node = nodes.item(0);
            map = node.getAttributes();
            final String moveDampingStr = config.getAttribute(map, "moveDamping", true);
            final String startRotateDegreeStr = config.getAttribute(map, "startRotateDegree", true);
            // The attribute is looked up as rotateMulit, so this string and the XML must match
            // exactly.
            final String rotateMultiStr = config.getAttribute(map, "rotateMulit", true);
            final String maxRotateDegreeStr = config.getAttribute(map, "maxRotateDegree", true);

            moveDamping = Float.parseFloat(moveDampingStr);
            startRotateDegree = Float.parseFloat(startRotateDegreeStr);
            rotateMultiplier = Float.parseFloat(rotateMultiStr);
            maxRotateDegree = Float.parseFloat(maxRotateDegreeStr);
            Log2.flush();
            new StringBuilder().append("control move damping: ").append(moveDamping);
            Log2.flush();
            new StringBuilder().append("control rotate mulit : ").append(rotateMultiplier);
            Log2.flush();
            new StringBuilder().append("control rotate startRotateDegree: ").append(startRotateDegree);
            Log2.flush();
            new StringBuilder().append("control rotate maxRotateDegree: ").append(maxRotateDegree);
            Log2.flush();
            // 加载汽车配置
            loadCars(config);
            // 加载道具配置
            nodes = config.getElements("item");
            node = nodes.item(0);
            map = node.getAttributes();
            final String timeStr = config.getAttribute(map, "time", true);
            final String upRateStr = config.getAttribute(map, "upRate", true);
            final String upValueStr = config.getAttribute(map, "upValue", true);

            // Parsed as an integer and used by Buffer.update as milliseconds; a value such as 3.5
            // throws NumberFormatException.
            SpeedBuffer.time = Integer.parseInt(timeStr);
            SpeedBuffer.upRate = Float.parseFloat(upRateStr);
            SpeedBuffer.upValue = Float.parseFloat(upValueStr);

            initialized = true;
        }
    }

    /**
     * Places each car by its index attribute, not document order, so indexes must be distinct and
     * run from 0 to count-1. An index out of range throws, and a duplicate overwrites a slot and
     * leaves another null. For example, elements with indexes 2, 0, 1 fill slots 2, 0, 1.
     */
    private static void loadCars(final XmlSceneParser config) {
        NamedNodeMap map;
        final NodeList nodes = config.getElements("car");
        final int len = nodes.getLength();
        final CarData[] cars = new CarData[len];
        // This one temp object is passed as the position of every CarData built below, so all cars
        // share it.
        final SimpleVector temp = SimpleVector.a();
        Node node;
        Log2.flush();
        for (int i = 0; i < len; i++) {
            node = nodes.item(i);
            map = node.getAttributes();
            final int index = Integer.parseInt(config.getAttribute(map, "index", true));
            final String model = config.getAttribute(map, "model", true);
            final String texture = config.getAttribute(map, "texture", true);
            final float acc = Float.parseFloat(config.getAttribute(map, "acc", true));
            final float speed = Float.parseFloat(config.getAttribute(map, "speed", true));
            final float rotSpeed = Float.parseFloat(config.getAttribute(map, "rotation", true));
            final float enAcc = Float.parseFloat(config.getAttribute(map, "enAcc", true));
            final float enSpeed = Float.parseFloat(config.getAttribute(map, "enSpeed", true));
            final float enRotSpeed = Float.parseFloat(config.getAttribute(map, "enRotation", true));

            // The bonus arguments go in the order enAcc, enRotSpeed, enSpeed, matching the
            // constructor's enAcc, enRotation, enSpeed; health starts at 100 for every car.
            cars[index] = new CarData(model, texture, speed, acc, rotSpeed, temp, enAcc, enRotSpeed, enSpeed, 100);
        }
        CarDataRegistry.setCars(cars);
    }

    private static XmlSceneParser openConfig() {
        // When the flag is true the config is read through a FileInputStream, and a missing file
        // is rethrown as RuntimeException; otherwise it is read from config/config.xml.
        final boolean fromSdCard = FeatureFlags.getEffectsEnabled();
        final XmlSceneParser config;
        if (fromSdCard) {
            Log2.flush();
            try {
                config = new XmlSceneParser(new FileInputStream(""));
            } catch (final FileNotFoundException e) {
                throw new RuntimeException(e);
            }
        } else {
            config = new XmlSceneParser("config/config.xml");
        }
        return config;
    }
}
