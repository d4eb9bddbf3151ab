/*
 * Reads a scene XML through XmlSceneParser and, for each texture, object3d, animated3d and
 * object3dGroup node, loads or reuses the asset, applies the node's settings and reports it to the
 * listener. Models come from ResourceManager's loaders by name when already cached, otherwise from
 * the node's file attribute. Each node's values go into the shared attributes map, which the
 * listener reads during its callback and which is cleared right after, so the listener must not
 * keep it. loadGroup drops the parser, replacement pair and listener at its end, so setListener is
 * needed before each group.
 */
package com.billing;

import android.content.Context;

import com.threed.jpct.Object3D;
import com.threed.jpct.Texture;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import raft.jpct.bones.Animated3D;

public final class ModelLoader extends ResourceCache {
	/**
	 * Scratch map of the current node, keyed by attribute name with String or Boolean values;
	 * cleared after each node.
	 */
	private Map attributes = new HashMap(32);
	private MessageHandler listener;
	private XmlSceneParser xmlParser;

	/**
	 * Passed to the parser only when both are non-null, and nulled at the end of loadGroup.
	 */
	private String replaceFrom;
	private String replaceTo;

	public ModelLoader(final Context context) {
		super(context);
	}

	//load the model of a node and put its attributes into the map
	private Object loadModel(final NamedNodeMap attrs, final String type) {
		// read node attributes
		final String name = xmlParser.getAttribute(attrs, "name", true);
		// name is required, since getAttribute throws without it; file and texture may be null.
		attributes.put("name", name);
		final String file = xmlParser.getAttribute(attrs, "file", false);
		attributes.put("file", file);
		final String texture = xmlParser.getAttribute(attrs, "texture", false);
		attributes.put("texture", texture);
		// Defaults when absent: alpha, static and autoRemove false; autoReset, visible and
		// backCulling true. A present value other than exactly "true" reads as false, so "True" or
		// "1" give false.
		final boolean alpha = parseBooleanOr(xmlParser.getAttribute(attrs, "alpha", false), false);
		attributes.put("alpha", alpha);
		final boolean autoReset =  parseBooleanOr(xmlParser.getAttribute(attrs, "autoReset", false), true);
		attributes.put("autoReset", autoReset);
		final boolean visible = parseBooleanOr(xmlParser.getAttribute(attrs, "visible", false), true);
		attributes.put("visible", visible);
		final boolean isStatic = parseBooleanOr(xmlParser.getAttribute(attrs, "static", false), false);
		attributes.put("static", isStatic);
		final boolean autoRemove = parseBooleanOr(xmlParser.getAttribute(attrs, "autoRemove", false), false);
		attributes.put("autoRemove", autoRemove);
		final boolean backFaceCull = parseBooleanOr(xmlParser.getAttribute(attrs, "backCulling", false), true);
		attributes.put("backCulling", backFaceCull);

		String attrNode = xmlParser.getAttribute(attrs, "sortOffset", false);
		// sortOffset defaults to 0 and transprancy to -1, which makes applyModelSettings skip that
		// call; a non-numeric value throws NumberFormatException.
		int sortOffset = (attrNode == null)?0:Integer.parseInt(attrNode);
		attrNode = xmlParser.getAttribute(attrs, "transprancy", false);
		int transprancy = (attrNode == null)?-1:Integer.parseInt(attrNode);

		attrNode = xmlParser.getAttribute(attrs, "collision", false);
		// Any value other than the four names applyModelSettings accepts makes it throw.
		final String collision = (attrNode == null)?"none":attrNode;
		attributes.put("collision", collision);

		Log2.flush();
		new StringBuilder().append(type).append(" name: ").append(name);
		Log2.flush();
		new StringBuilder().append(type).append(" file: ").append(file);
		Log2.flush();
		new StringBuilder().append(type).append(" texture: ").append(texture);
		Log2.flush();
		new StringBuilder().append(type).append(" alpha: ").append(alpha);
		Log2.flush();
		new StringBuilder().append(type).append(" autoReset: ").append(autoReset);
		Log2.flush();
		new StringBuilder().append(type).append(" autoRemove: ").append(autoRemove);
		Log2.flush();
		new StringBuilder().append(type).append(" isStatic: ").append(isStatic);
		Log2.flush();
		new StringBuilder().append(type).append(" visible: ").append(visible);
		Log2.flush();
		new StringBuilder().append(type).append(" collision: ").append(collision);
		Log2.flush();
		new StringBuilder().append(type).append(" backCulling: ").append(backFaceCull);
		Log2.flush();
		new StringBuilder().append(type).append(" sortOffset: ").append(sortOffset);
		Log2.flush();
		new StringBuilder().append(type).append(" transprancy: ").append(transprancy);
		Log2.flush();

		Object retModel = null;
		Object3D modelObj = null;
		Object3D[] modelObjGroup = null;
		boolean isObject3dGroup = false;

		// A name already in the matching ResourceManager cache wins, so the cached model is reused
		// and file is ignored.
		if(type.equals("object3d")){ 
			if(ResourceManager.object3DLoader.containsKey(name)){
				Log2.flush();
				modelObj = (Object3D) ResourceManager.object3DLoader.get(name);
				retModel = modelObj;//prepared Object3D
			}else if(file != null){
				Log2.flush();
				modelObj = ResourceManager.object3DLoader.load(name, file);
				retModel = modelObj;//loaded Object3D
			}else{
				// Reached when the name is not cached and the node gives no file.
				throw new RuntimeException("\u672a\u627e\u5230\u9884\u52a0\u8f7d\u7684Object3D\uff1a " + name);
			}
		}else if(type.equals("animated3d")){ 
			if(ResourceManager.animated3DLoader.containsKey(name)){
				modelObj = (Animated3D) ResourceManager.animated3DLoader.get(name);
				retModel = modelObj;//prepared Animated3D
				Log2.flush();
			}else if(file != null){
				modelObj = ResourceManager.animated3DLoader.load(name, file);
				retModel = modelObj;//loaded Animated3D
				Log2.flush();
			}else{
				throw new RuntimeException("\u672a\u627e\u5230\u9884\u52a0\u8f7d\u7684Animated3D\uff1a " + name);
			}
		}else if(type.equals("object3dGroup")){ 
			isObject3dGroup = true;
			if(ResourceManager.object3DGroupLoader.containsKey(name)){
				Log2.flush();
				modelObjGroup = (Object3D[]) ResourceManager.object3DGroupLoader.get(name);
			}else if(file != null){
				Log2.flush();
				modelObjGroup = ResourceManager.object3DGroupLoader.load(name, file);
			}else{
				throw new RuntimeException("\u672a\u627e\u5230\u9884\u52a0\u8f7d\u7684Object3D group\uff1a " + name);
			}
		}else{
			throw new RuntimeException("wrong model type: " + type);
		}

		// Groups apply the same settings to every member and return the array; single models
		// return the object. A null from a loader fails here.
		if(isObject3dGroup == true){
			if (modelObjGroup == null){//make sure load succ
				throw new RuntimeException("couldn't find " + type + ": " + name);
			}
			for(int i = 0, len = modelObjGroup.length; i < len; i++){
				applyModelSettings(modelObjGroup[i], visible, collision, texture, alpha,
						isStatic, backFaceCull, sortOffset, transprancy);
			}
			retModel = modelObjGroup;
		}else{
			if (modelObj == null){//make sure load succ
				throw new RuntimeException("couldn't find " + type + ": " + name);
			}
			applyModelSettings(modelObj, visible, collision, texture, alpha,
					isStatic, backFaceCull, sortOffset, transprancy);
		}

		return retModel;

	}

	/**
	 * Collision names map to ints: none 0, checkOther 1, checkSelf 2, checkBoth 3. A null texture
	 * passes "--dummy--" instead, alpha passes 255 and otherwise -1, and a sortOffset of 5 becomes
	 * 5.0f.
	 */
	private static void applyModelSettings(final Object3D modelObj, final boolean visible,
			final String collision, final String texture, final boolean alpha, final boolean isStatic,
			final boolean backFaceCull, final int sortOffset, final int transprancy) {

		modelObj.a(visible);

		// collision is never null here, because loadModel falls back to "none".
		if (collision.equals("none")) {
			modelObj.a(0);
		} else if(collision.equals("checkSelf")) {
			modelObj.a(2);
		} else if(collision.equals("checkOther")) {
			modelObj.a(1);
		} else if(collision.equals("checkBoth")) {
			modelObj.a(3);
		} else  {
			throw new RuntimeException("bad collision param: " + collision);
		}

		if (texture != null) {
			modelObj.b(texture);
		} else {
			modelObj.b("--dummy--");
		}

		if (alpha) {
			modelObj.b(255);
		} else {
			modelObj.b(-1);
		}

		if (isStatic) {
			modelObj.q();
		} else {
			modelObj.r();
		}

		modelObj.c(backFaceCull);
		modelObj.a((float)sortOffset);
		// -1 is loadModel's value for a missing transprancy attribute.
		if(transprancy != -1){
			modelObj.b(transprancy);
		}
	}

	/**
	 * Returns the fallback only when the attribute is absent; "false", "" or "yes" all give false.
	 */
	private static boolean parseBooleanOr(String v, boolean or) {
		return (v != null)?("true".equals(v)):or;
	}


	/**
	 * Each animated3d node is sent to the listener as message type 3; the cast works because the
	 * loaded Animated3D is an Object3D.
	 */
	private void loadAnimated3dNodes() {
		XmlSceneParser parser = this.xmlParser;
		NodeList nodes = parser.getElements("animated3d");
		new StringBuilder().append("animated3D nodes: ").append(nodes.getLength());
		Log2.flush();
		int i = 0;
		for (int end = nodes.getLength(); i < end; ++i) {
			Node node = nodes.item(i);
			Object3D jo = (Object3D) loadModel(node.getAttributes(), "animated3d");
			if (listener != null) {
				listener.handleMessage(3, jo, attributes);
			}
			// Cleared even with no listener, so the next node starts from an empty map.
			attributes.clear();
		}
	}

	/**
	 * Same pattern as the animated pass, with message type 2.
	 */
	private void loadObject3dNodes() {
		XmlSceneParser parser = this.xmlParser;
		NodeList nodes = parser.getElements("object3d");
		new StringBuilder().append("object3d nodes: ").append(nodes.getLength());
		Log2.flush();
		int i = 0;
		for (int end = nodes.getLength(); i < end; ++i) {
			Node node = nodes.item(i);
			Object3D jo = (Object3D) loadModel(node.getAttributes(), "object3d");
			if (listener != null) {
				listener.handleMessage(2, jo, attributes);
			}
			attributes.clear();
		}
	}

	/**
	 * Groups arrive as Object3D[] with message type 4.
	 */
	private void loadObject3dGroupNodes() {
		XmlSceneParser parser = this.xmlParser;
		NodeList nodes = parser.getElements("object3dGroup");
		new StringBuilder().append("object3dGroup nodes: ").append(nodes.getLength());
		Log2.flush();
		int i = 0;
		for (int end = nodes.getLength(); i < end; ++i) {
			Node node = nodes.item(i);
			Object3D[] jo = (Object3D[]) loadModel(node.getAttributes(), "object3dGroup");
			if (listener != null) {
				listener.handleMessage(4, jo, attributes);
			}
			attributes.clear();
		}
	}

	/**
	 * Textures report as type 1. A node with a file loads it now; a node without one must name a
	 * texture TextureManager already holds, and the listener then gets a null texture.
	 */
	private void loadTextureNodes() {
		XmlSceneParser parser = this.xmlParser;
		NodeList nodes = parser.getElements("texture");
		new StringBuilder().append("texture nodes: ").append(nodes.getLength());
		Log2.flush();
		int i = 0;
		for (int end = nodes.getLength(); i < end; ++i) {
			Node node = nodes.item(i);
			NamedNodeMap attrs = node.getAttributes();

			final String name = xmlParser.getAttribute(attrs, "name", true);
			attributes.put("name", name);
			final String file = xmlParser.getAttribute(attrs, "file", false);
			attributes.put("file", file);
			final boolean alpha = parseBooleanOr(xmlParser.getAttribute(attrs, "alpha", false), false);
			attributes.put("alpha", alpha);
			final boolean autoRemove = parseBooleanOr(xmlParser.getAttribute(attrs, "autoRemove", false), true);
			attributes.put("autoRemove", autoRemove);
			// Defaults to true and, unlike the other flags, is not put in the attributes map.
			final boolean lowQuality = parseBooleanOr(xmlParser.getAttribute(attrs, "lowQuality", false), true);

			Log2.flush();
			Log2.flush();
			Log2.flush();
			Log2.flush();
			Log2.flush();
			Log2.flush();

			Texture texture = null;
			if (file != null) {   //load texture
				Log2.flush();
				texture = ResourceManager.textureLoader.loadTextureFromFile(name, file, alpha);
				if(lowQuality){
					texture.a(true);
				}else{
					texture.e(false);
					texture.a(false);
				}
			}else{  //preload texture
				Log2.flush();
				if(ResourceManager.textureLoader.containsKey(name) == false){
					throw new RuntimeException("\u672a\u627e\u5230\u9884\u52a0\u8f7d\u7684\u7eb9\u7406\uff1a " + name);
				}
			}
			if (listener != null) {
				listener.handleMessage(1, texture, attributes);
			}
			attributes.clear();
		}
	}

	/**
	 * The node kinds load in a fixed order, textures first, so later models
	 * that name a texture can find it already loaded.
	 */
	public final void loadGroup(final String path, final String file) {

		new StringBuilder("load group: ").append(path).append(", file: ").append(file);
		Log2.flush();

		// path is only checked and logged; the XML comes from file alone.
		DebugUtil.assertNotNull(path);
		DebugUtil.assertNotNull(file);
		DebugUtil.assertNotNull(context);

		// A fresh parser is built per call.
		this.xmlParser = new XmlSceneParser(file);

		if(replaceFrom != null && replaceTo != null){
			xmlParser.setReplacement(replaceFrom, replaceTo);
		}

		loadTextureNodes();
		Log2.flush();
		loadObject3dNodes();   //load Object3D
		Log2.flush();
		loadAnimated3dNodes();   //load Animated 3D
		Log2.flush();
		loadObject3dGroupNodes();   //load Object3D group
		Log2.flush();
		// Teardown resets both replacement pairs, the parser, the scratch map and the listener, so
		// nothing carries into the next loadGroup.
		XmlSceneParser parser = this.xmlParser;
		parser.clearReplacements();
		this.replaceTo = null;
		this.replaceFrom = null;
		this.xmlParser = null;
		this.attributes.clear();
		this.listener = null;
	}

	/**
	 * Must be set before loadGroup; loadGroup nulls it at the end.
	 */
	final void setListener(final MessageHandler listener) {
		this.listener = listener;
	}
}
