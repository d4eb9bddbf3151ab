/*
 * Listener that ModelLoader calls while load runs: it adds each loaded model or group to the
 * scene's world and, by the node's flags, passes it to the scene's registry. load sets the scene,
 * registers itself, loads the group, then unregisters and drops the scene, so handleMessage works
 * only inside load.
 */
package com.billing;

import com.threed.jpct.Object3D;

import java.util.Map;

public final class SceneEventHandler implements MessageHandler {

	private GameScene scene;

	@Override
	public final void handleMessage(final int type, final Object obj,  final Map attributes) {
		switch (type) {
		case 1: { //texture
			final String textureName = (String) attributes.get("name");
			// The texture object passed for type 1 is not used; only the name reaches the scene.
			if (((Boolean) attributes.get("autoRemove")).booleanValue()) {
				scene.removeByName(textureName);
			}
			break;
		}
		case 2:   //load object3D
		case 3: { //load Animated3D
			final Object3D obj3d = (Object3D) obj;//loaded object3d
			scene.getEngine().getWorld().b(obj3d);
			// autoReset leads to removeObject and autoRemove to addObject, so a model with both
			// flags gets both calls.
			if (((Boolean) attributes.get("autoReset")).booleanValue()) {
				scene.removeObject(obj3d);
			}
			if (((Boolean) attributes.get("autoRemove")).booleanValue()){
				scene.addObject(obj3d);
			}
			break;
		}
		case 4: { //load Object3D group
			final Object3D[] objGroup = (Object3D[]) obj;//loaded objGroup
			DebugUtil.assertNotNull(objGroup);
			scene.getEngine().getWorld().a(objGroup);
			if (((Boolean) attributes.get("autoRemove")).booleanValue()) {
				for(int i = 0, len = objGroup.length; i < len; i++){
					scene.addObject(objGroup[i]);
				}
			}
			break;
		}
		default: {
		}
		}
	}

	public final void load(final GameScene scene, final String sceneName, final String sceneFile) {
		new StringBuilder().append("load scene: ").append(sceneName).append(", file: ").append(sceneFile);
		Log2.flush();
		this.scene = scene;
		ResourceManager.modelLoader.setListener(this);
		ResourceManager.modelLoader.loadGroup(sceneName, sceneFile);
		ResourceManager.modelLoader.setListener(null);
		this.scene = null;
	}
}
