/*
 * Maps scene key 1 to a GameScreen owned by this provider's owner; any other key throws
 * RuntimeException.
 */
package com.billing;

public final class SceneFactory extends SceneProvider {

	@Override
	public final GameScene createScene(final int key) {
		GameScene scene = null;
		switch (key) {
		// 游戏画面
		case 1:
			scene = new GameScreen(key, getOwner());
			break;
		default:
			throw new RuntimeException("Undefined Scene! id: " + key);
		}

		return scene;
	}

}
